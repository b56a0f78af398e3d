// Stand-in for androidx.tracing.Trace (AndroidX Tracing): only isEnabled.
package tracing;

import android.os.Build;
import android.os.Trace;

public final class TraceHelper {
    private TraceHelper() {
    }

    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }
}
