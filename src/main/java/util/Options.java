package util;

/**
 * Null and equality checks that the compiled Kotlin code calls (its parameter and receiver checks).
 */
public final class Options {

    private Options() {
    }

    /** Throws a NullPointerException naming the parameter when value is null. */
    public static void requireNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNull(Object value, String name) {
        requireNotNull(value, name);
    }

    /** Null-safe equality. */
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
