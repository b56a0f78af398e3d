package app.typography;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;
import android.os.Build;

import androidx.core.math.MathUtils;

/** Helper for creating font weight adjusted typefaces (Android 12+). */
public final class FontWeightHelper {

    public static Typeface createWeightAdjustedTypeface(Configuration config, Typeface base) {
        // Below Android 12 the result is always null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int adjustment = config.fontWeightAdjustment;
            // An undefined adjustment and 0, which means none, both return null.
            if (adjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED && adjustment != 0) {
                adjustment = MathUtils.clamp(base.getWeight() + adjustment,
                        FontStyle.FONT_WEIGHT_MIN, FontStyle.FONT_WEIGHT_MAX);
                return Typeface.create(base, adjustment, base.isItalic());
            }
        }
        return null;
    }
}
