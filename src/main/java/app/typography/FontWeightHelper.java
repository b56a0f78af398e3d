package app.typography;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.math.MathUtils;

/** Helper for creating font weight adjusted typefaces (Android 12+). */
public final class FontWeightHelper {

    public static Typeface createWeightAdjustedTypeface(Configuration config, Typeface base) {
        // Below Android 12 the result is always null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int adjustment = config.fontWeightAdjustment;
            // MAX_VALUE marks the adjustment as undefined and 0 means none; both return null.
            if (adjustment != Integer.MAX_VALUE && adjustment != 0) {
                adjustment = MathUtils.clamp(base.getWeight() + adjustment, 1, 1000);
                return Typeface.create(base, adjustment, base.isItalic());
            }
        }
        return null;
    }
}
