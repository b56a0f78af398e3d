// Stand-in for androidx.core.graphics.ColorUtils (AndroidX Core), which the code calls by the short
// name b0.a_2 (e = setAlphaComponent).
package b0;

public final class a_2 {

    private a_2() {
    }

    /** The color with its alpha replaced by the given 0..255 value. */
    public static int e(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
