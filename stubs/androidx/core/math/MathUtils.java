// Stand-in for androidx.core.math.MathUtils (AndroidX Core): only the members this app calls.
package androidx.core.math;

public final class MathUtils {

    private MathUtils() {
    }

    /** The value, moved into [min, max]. */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
