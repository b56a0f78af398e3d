// Stand-in for com.google.android.material.textfield.IconHelper (Material Components): only
// applyIconTint, refreshIconDrawableState and setIconClickable.
package com.google.android.material.textfield;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

public final class IconHelper {

    private IconHelper() {
    }

    /** Tints the icon's drawable (a mutated copy) with the list and mode, where given. */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable drawable = icon.getDrawable();
        // In this stub the layout argument is ignored and a stateful tint list is set whole, so
        // the layout's state counts only after refreshIconDrawableState. The library picks the
        // color at once from the merged layout and icon state.
        if (drawable != null && (tint != null || mode != null)) {
            drawable = drawable.mutate();
            if (tint != null) {
                drawable.setTintList(tint);
            }
            if (mode != null) {
                drawable.setTintMode(mode);
            }
            if (icon.getDrawable() != drawable) {
                icon.setImageDrawable(drawable);
            }
        }
    }

    /** Gives the icon the tint color for the current state of the layout and the icon together. */
    public static void refreshIconDrawableState(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null || tint == null || !tint.isStateful()) {
            return;
        }
        int[] layoutState = layout.getDrawableState();
        int[] iconState = icon.getDrawableState();
        int[] state = new int[layoutState.length + iconState.length];
        System.arraycopy(layoutState, 0, state, 0, layoutState.length);
        System.arraycopy(iconState, 0, state, layoutState.length, iconState.length);
        drawable = drawable.mutate();
        drawable.setTintList(ColorStateList.valueOf(tint.getColorForState(state, tint.getDefaultColor())));
        icon.setImageDrawable(drawable);
    }

    /** The icon reacts to touch and focus only while it has a click or long-click listener. */
    public static void setIconClickable(CheckableImageButton icon, View.OnLongClickListener longClickListener) {
        boolean hasClick = icon.hasOnClickListeners();
        boolean hasLongClick = longClickListener != null;
        boolean clickable = hasClick || hasLongClick;
        icon.setFocusable(clickable);
        icon.setClickable(hasClick);
        icon.setLongClickable(hasLongClick);
        icon.setImportantForAccessibility(clickable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
