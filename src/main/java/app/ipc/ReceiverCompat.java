/*
 * Registers a broadcast receiver, passing an export flag only on Android 13 and later.
 */
package app.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.common.util.PlatformVersion;

public final class ReceiverCompat extends z.a_2 {
    @Deprecated
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        if (PlatformVersion.isAtLeastT()) {
            // From Android 13 a flag is required: Context.RECEIVER_EXPORTED. Older versions use the
            // two-argument call.
            return context.registerReceiver(broadcastReceiver, intentFilter, PlatformVersion.isAtLeastT() ? Context.RECEIVER_EXPORTED : 0);
        }
        return context.registerReceiver(broadcastReceiver, intentFilter);
    }
}
