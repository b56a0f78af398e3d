// Stand-in for a shrunk string helper that the app reaches only as android.support.v4.media.a_2:
// k(a, b) joins two strings.
package android.support.v4.media;

public final class a_2 {
    private a_2() {
    }

    public static String k(String first, String second) {
        return first + second;
    }
}
