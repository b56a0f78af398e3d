/*
 * Static wrappers that forward straight to Activity and SharedElementCallback methods, plus two
 * callback interfaces. The nested Api23 and Api16 classes each pass their arguments unchanged to
 * the platform method of the same name. They keep no state, and the outer class holds only one
 * constant.
 */
package compat;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import compat.ResourceUtils;

public final class ActivityCompat extends ResourceUtils
{

    /**
     * Assigned 0 in the static block rather than inline, so under Java rules it is not a
     * compile-time constant.
     */
    public static final int defaultFlags;

    static
    {
        defaultFlags = 0;
    }

    public static final class ActivityCompatApi23
    {

        /**
         * The receiver is typed Object and cast here, so anything that is not an
         * OnSharedElementsReadyListener throws ClassCastException.
         */
        public static void notifySharedElementsReady(Object receiver)
        {
            ((SharedElementCallback.OnSharedElementsReadyListener) receiver).onSharedElementsReady();
        }

        /**
         * The user's answer arrives later through the activity's onRequestPermissionsResult, not
         * as a result of this call.
         */
        public static void requestPermissions(Activity activity, String[] permissions, int requestCode)
        {
            activity.requestPermissions(permissions, requestCode);
        }

        public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission)
        {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }

    public static final class ActivityCompatApi16
    {

        /**
         * All eight arguments pass through unchanged, and a failed send reaches the caller as
         * SendIntentException.
         */
        public static void startIntentSenderForResult(Activity actv, IntentSender intent, int requestCode,
                                                      Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options)
                throws IntentSender.SendIntentException
        {
            actv.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues,
                extraFlags, options);
        }

        public static void startActivityForResult(Activity actv, Intent intent, int requestCode, Bundle options)
        {
            actv.startActivityForResult(intent, requestCode, options);
        }

        public static void finishAffinity(Activity activity)
        {
            activity.finishAffinity();
        }

    }

    /**
     * Matches the signature of Activity.onRequestPermissionsResult, and PermissionRequestRunnable
     * casts its activity to this type to deliver grant results.
     */
    public interface PermissionResultListener
    {

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public interface ActivityCallback
    {

        void onFinished();
    }


}
