// Stand-in for androidx.core.graphics.ColorUtils (AndroidX Core): only setAlphaComponent and
// XYZToColor.
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** The color with its alpha replaced by the given 0..255 value. */
    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** CIE XYZ (D65, Y 0..100) to an opaque sRGB colour. */
    public static int XYZToColor(double x, double y, double z) {
        double r = (x * 3.2406 + y * -1.5372 + z * -0.4986) / 100;
        double g = (x * -0.9689 + y * 1.8758 + z * 0.0415) / 100;
        double b = (x * 0.0557 + y * -0.2040 + z * 1.0570) / 100;
        return Color.rgb(toSrgb(r), toSrgb(g), toSrgb(b));
    }

    private static int toSrgb(double linear) {
        double v = linear > 0.0031308 ? 1.055 * Math.pow(linear, 1 / 2.4) - 0.055 : 12.92 * linear;
        return (int) Math.round(Math.max(0, Math.min(1, v)) * 255);
    }
}
