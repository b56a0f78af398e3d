// Stand-in for androidx.core.app.AppOpsManagerCompat (AndroidX Core): app-op checks over the
// framework's AppOpsManager.
package androidx.core.app;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsManagerCompat {
    private AppOpsManagerCompat() {
    }

    /**
     * This always asks the framework, which needs API 23; AndroidX's method returns MODE_IGNORED
     * below that.
     */
    public static int noteProxyOpNoThrow(Context context, String op, String packageName) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return manager.noteProxyOpNoThrow(op, packageName);
    }

    public static final class Api23Impl {
        private Api23Impl() {
        }

        public static String permissionToOp(String permission) {
            return AppOpsManager.permissionToOp(permission);
        }
    }

    public static final class Api29Impl {
        private Api29Impl() {
        }

        public static AppOpsManager getSystemService(Context context) {
            return (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        }

        public static int checkOpNoThrow(AppOpsManager manager, String op, int uid, String packageName) {
            return manager == null ? AppOpsManager.MODE_IGNORED : manager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
