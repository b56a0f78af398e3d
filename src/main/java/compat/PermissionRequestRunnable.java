/*
 * Reports the current grant state of permissions without prompting the user. run asks
 * PackageManager about each permission for this app's package and fills a parallel result array.
 * It then hands both arrays and the original request code to the activity, which must implement
 * PermissionResultListener or the cast throws.
 */
package compat;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class PermissionRequestRunnable implements Runnable
{
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionRequestRunnable(String[] permissions, Activity activity, int requestCode)
    {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void run()
    {
        int[] grantResults = new int[permissions.length];
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();

        int permissionCount = permissions.length;
        for (int i = 0; i < permissionCount; i++)
        {
            // Each entry is PERMISSION_GRANTED or PERMISSION_DENIED at the matching index, and an
            // empty permission array yields an empty result array.
            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
        }

        ((ActivityCompat.PermissionResultListener) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
