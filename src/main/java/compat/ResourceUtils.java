/*
 * Static wrappers over Context: colour and drawable lookups by resource id, and a permission check
 * for this process's own pid and uid, which returns PackageManager.PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

/**
 * Reads colours and permission state through the context.
 */
public class ResourceUtils {

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
