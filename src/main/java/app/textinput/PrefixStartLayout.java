/*
 * Builds a horizontal strip that holds a checkable start icon and a prefix text view, configured
 * from the TextInputLayout's styled attributes. It keeps the strip's padding and visibility in
 * step with that layout's edit text. The constructor reads the tint, drawable, description and
 * prefix values, then adds the icon before the prefix. The icon setters go through
 * setStartIconVisible, which updates the prefix padding and the strip's visibility, and
 * updatePrefixPadding runs again on every measure.
 */
package app.textinput;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import app.typography.AttrResolver;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.textfield.IconHelper;
import com.google.android.material.textfield.TextInputLayout;

import de.telsafen.barmer.kindernotfall.R;



/*
 * Start icon and prefix text shown at the start of a TextInputLayout.
 */
@SuppressLint("ViewConstructor")
public final class PrefixStartLayout extends LinearLayout {

    public final TextInputLayout textInputLayout;
    public final CheckableImageButton startIconView;
    /**
     * Read once in the constructor and applied whenever a non-null icon drawable is set.
     */
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public View.OnLongClickListener startIconLongClickListener;
    /**
     * When true, the prefix is hidden even if prefixText is set. The icon is not affected.
     */
    public boolean hidden;
    public CharSequence prefixText;
    public final AppCompatTextView prefixTextView;

    public PrefixStartLayout(TextInputLayout parent, TintTypedArray attributes) {
        super(parent.getContext());
        textInputLayout = parent;
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START));
        startIconView = (CheckableImageButton) LayoutInflater
                .from(getContext())
                .inflate(R.layout.design_text_input_start_icon, this, false);

        prefixTextView = new AppCompatTextView(getContext(), null);
        // With a large font scale, the icon's end margin is set to 0, so the prefix sits directly
        // after the icon.
        if (AttrResolver.isLargeFontScale(getContext())) {
            MarginLayoutParamsCompat.setMarginEnd((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams(), 0);
        }
        // Calling both setters with null still sets up the icon's clickable state through
        // IconHelper before any listener exists.
        setStartIconOnClickListener(null);
        setStartIconOnLongClickListener(null);

        // The tint list and mode are read before the drawable because setStartIconDrawable applies
        // them at once. Reading them later would leave the first icon untinted.
        if (attributes.hasValue(62)) {
            startIconTintList = AttrResolver.resolveTintColorStateList(getContext(), attributes, 62);
        }
        if (attributes.hasValue(63)) {
            startIconTintMode = ViewUtils.parseTintMode(attributes.getInt(63, -1), null);
        }

        // The content description and the checkable flag are applied only when a drawable
        // attribute is present. Checkable defaults to true.
        if (attributes.hasValue(61)) {
            setStartIconDrawable(attributes.getDrawable(61));
            if (attributes.hasValue(60)) {
                setStartIconContentDescription(attributes.getText(60));
            }
            startIconView.setCheckable(attributes.getBoolean(59, true));
        }

        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        ViewCompat.setAccessibilityLiveRegion(prefixTextView, View.ACCESSIBILITY_LIVE_REGION_POLITE);
        TextViewCompat.setTextAppearance(prefixTextView, attributes.getResourceId(55, 0));
        if (attributes.hasValue(56)) {
            prefixTextView.setTextColor(attributes.getColorStateList(56));
        }
        CharSequence prefix = attributes.getText(54);
        // For example, an empty prefix attribute gives prefixText null, so updateVisibility keeps
        // the prefix view GONE even though its text was set.
        prefixText = TextUtils.isEmpty(prefix) ? null : prefix;
        prefixTextView.setText(prefix);
        updateVisibility();

        addView(startIconView);
        addView(prefixTextView);
    }

    public final void setStartIconContentDescription(CharSequence contentDescription) {
        // This compares by reference, so only the identical CharSequence object skips the call. An
        // equal but distinct one is still set.
        if (startIconView.getContentDescription() != contentDescription) {
            startIconView.setContentDescription(contentDescription);
        }
    }

    public final void setStartIconDrawable(Drawable drawable) {
        startIconView.setImageDrawable(drawable);
        if (drawable != null) {
            IconHelper.applyIconTint(textInputLayout, startIconView, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            IconHelper.refreshIconDrawableState(textInputLayout, startIconView, startIconTintList);
        } else {
            // Clearing the drawable also drops both listeners and the description, so a later icon
            // starts without old handlers.
            setStartIconVisible(false);
            setStartIconOnClickListener(null);
            setStartIconOnLongClickListener(null);
            setStartIconContentDescription(null);
        }
    }

    public final void setStartIconOnClickListener(View.OnClickListener startIconOnClickListener) {
        // Clickability is computed from the stored long-click listener, not from the click
        // listener being set.
        View.OnLongClickListener startIconOnLongClickListener = this.startIconLongClickListener;
        startIconView.setOnClickListener(startIconOnClickListener);
        IconHelper.setIconClickable(startIconView, startIconOnLongClickListener);
    }

    public final void setStartIconOnLongClickListener(View.OnLongClickListener startIconOnLongClickListener) {
        this.startIconLongClickListener = startIconOnLongClickListener;
        startIconView.setOnLongClickListener(startIconOnLongClickListener);
        IconHelper.setIconClickable(startIconView, startIconOnLongClickListener);
    }

    public final void setStartIconVisible(boolean visible) {
        // This parses as (icon visible) == visible. For example, with the icon VISIBLE and visible
        // true, it gives true == true, so nothing changes and no padding or visibility update
        // runs.
        if (startIconView.getVisibility() == VISIBLE == visible) return;
        startIconView.setVisibility(visible ? VISIBLE : GONE);
        updatePrefixPadding();
        updateVisibility();
    }

    public final void updatePrefixPadding() {
        TextView editText = textInputLayout.getEditText();
        if (editText == null) return;
        // Without a visible start icon the prefix takes over the edit text's start padding
        int startPadding = startIconView.getVisibility() == VISIBLE ? 0 : ViewCompat.getPaddingStart(editText);
        // Top and bottom use the edit text's compound padding so the prefix lines up vertically
        // with the typed text. The end padding is a fixed dimension.
        ViewCompat.setPaddingRelative(prefixTextView,
                startPadding,
                editText.getCompoundPaddingTop(),
                getContext().getResources().getDimensionPixelSize(
                        R.dimen.material_input_text_to_prefix_suffix_padding),
                editText.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        // The strip is shown if either part is visible. For example, with the icon GONE and
        // prefixText null, the whole strip is GONE.
        boolean showPrefix = prefixText != null && !hidden;
        boolean shouldBeVisible =
                startIconView.getVisibility() == VISIBLE || showPrefix;
        setVisibility(shouldBeVisible ? View.VISIBLE : GONE);
        prefixTextView.setVisibility(showPrefix ? VISIBLE : GONE);
        textInputLayout.updateDummyDrawables();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputed on each measure so later changes to the edit text's padding reach the prefix.
        updatePrefixPadding();
    }
}
