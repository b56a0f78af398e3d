/*
 * Captures, when built, the creating thread's Looper (null without one) and whether that thread's
 * name starts like an IntentService worker's.
 */
package threads;

import android.os.Looper;

import io.realm.internal.Capabilities;

public final class IntentServiceThreadProbe implements Capabilities {
    public final Looper looper;
    public final boolean onIntentServiceThread;

    public IntentServiceThreadProbe() {
        this.looper = Looper.myLooper();
        String name = Thread.currentThread().getName();
        this.onIntentServiceThread = name != null && name.startsWith("IntentService[");
    }
}
