// Stand-in for com.google.android.material.color.MaterialColors (Material Components): only the
// members this app calls.
package com.google.android.material.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public final class MaterialColors {

    private MaterialColors() {
    }

    /** The color the view's theme gives the attribute; throws when the theme has none. */
    public static int getColor(View view, int colorAttr) {
        Context context = view.getContext();
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(colorAttr, value, true)) {
            throw new IllegalArgumentException(view.getClass().getName() + " needs a value for "
                    + context.getResources().getResourceName(colorAttr) + " in the theme");
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** The overlay color, its alpha scaled by overlayAlpha, drawn over the background color. */
    public static int layer(int background, int overlay, float overlayAlpha) {
        int fgA = Math.round(Color.alpha(overlay) * overlayAlpha);
        int bgA = Color.alpha(background);
        int a = 255 - (255 - bgA) * (255 - fgA) / 255;
        return Color.argb(a,
                composite(Color.red(overlay), fgA, Color.red(background), bgA, a),
                composite(Color.green(overlay), fgA, Color.green(background), bgA, a),
                composite(Color.blue(overlay), fgA, Color.blue(background), bgA, a));
    }

    private static int composite(int fg, int fgA, int bg, int bgA, int a) {
        return a == 0 ? 0 : (255 * fg * fgA + bg * bgA * (255 - fgA)) / (a * 255);
    }
}
