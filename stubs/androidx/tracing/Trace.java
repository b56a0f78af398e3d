// Stand-in for androidx.tracing.Trace (AndroidX Tracing): only isEnabled.
package androidx.tracing;

import android.os.Build;

public final class Trace {
    private Trace() {
    }

    public static boolean isEnabled() {
        // Below API 29 this stub always gives false; AndroidX there reads the platform's app trace
        // tag through reflection.
        return Build.VERSION.SDK_INT >= 29 && android.os.Trace.isEnabled();
    }
}
