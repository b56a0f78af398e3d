// Stand-in for androidx.core.app.AppOpsManagerCompat (reached here as compat.PermissionChecks):
// app-op checks over the framework's AppOpsManager.
package compat;

import android.app.AppOpsManager;
import android.content.Context;

public final class PermissionChecks {
    private PermissionChecks() {
    }

    public static int checkOp(Context context, String op, String packageName) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return manager.noteProxyOpNoThrow(op, packageName);
    }

    public static final class Api23 {
        private Api23() {
        }

        public static String permissionToOp(String permission) {
            return AppOpsManager.permissionToOp(permission);
        }
    }

    public static final class Api29 {
        private Api29() {
        }

        public static AppOpsManager getAppOpsManager(Context context) {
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
