// Stand-in for Play services' PlatformVersion (com.google.android.gms.common.util). The code also
// names it app.ipc.ApiLevel; those callers point here.
package platform;

import android.os.Build;

public final class SdkVersions {
    private SdkVersions() {
    }

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
