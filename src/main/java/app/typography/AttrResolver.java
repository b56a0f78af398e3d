package app.typography;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Resolves color state list and drawable attributes that may reference resources,
 * and detects large font scales.
 */
public final class AttrResolver {

    /**
     * Resolves a color state list from a TypedArray, loading a referenced resource first.
     *
     * @param context the context for resolution
     * @param a the TypedArray to read from
     * @param index the attribute index
     * @return the loaded color state list, or the TypedArray's own value if none was loaded
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray a, int index) {
        // A referenced resource is loaded through AppCompatResources first. The TypedArray's own value
        // is used when the attribute holds no reference (id 0) or the loader returns null.
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList csl = AppCompatResources.getColorStateList(context, resId);
                if (csl != null) return csl;
            }
        }
        return a.getColorStateList(index);
    }

    /**
     * Resolves a color state list from a TintTypedArray, loading a referenced resource first.
     */
    public static ColorStateList resolveTintColorStateList(
            Context context, TintTypedArray a, int index) {
        // Same lookup order as resolveColorStateList, for a TintTypedArray.
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList csl = AppCompatResources.getColorStateList(context, resId);
                if (csl != null) return csl;
            }
        }
        return a.getColorStateList(index);
    }

    /**
     * Resolves a drawable from a TypedArray, loading a referenced resource first.
     */
    public static Drawable resolveDrawable(Context context, TypedArray a, int index) {
        // Same order for drawables: a null from AppCompatResources falls back to the TypedArray's own
        // drawable.
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                Drawable d = AppCompatResources.getDrawable(context, resId);
                if (d != null) return d;
            }
        }
        return a.getDrawable(index);
    }

    /**
     * Determines whether the configured font scale counts as large.
     *
     * @param context the context to read the font scale from
     * @return true if the font scale is at least 1.3
     */
    public static boolean isLargeFontScale(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        // The bound is inclusive: a scale of exactly 1.3 counts as large, 1.29 does not.
        return fontScale >= 1.3F;
    }
}
