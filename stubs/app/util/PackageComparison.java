// Stand-in for androidx.core.util.ObjectsCompat.equals (reached here as app.util.PackageComparison).
package app.util;

import java.util.Objects;

public final class PackageComparison {
    private PackageComparison() {
    }

    public static boolean isSamePackage(String first, String second) {
        return Objects.equals(first, second);
    }
}
