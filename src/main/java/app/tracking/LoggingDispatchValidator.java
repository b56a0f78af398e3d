/*
 * Logs each Tealium dispatch as queueing or sending, according to the flag passed in, then returns
 * the base class's decision unchanged; dropping is likewise left to the base class.
 */
package app.tracking;

import android.util.Log;

import com.tealium.internal.data.Dispatch;
import com.tealium.library.DispatchValidator;

import java.util.Locale;

public final class LoggingDispatchValidator extends DispatchValidator {

    @Override
    public boolean shouldQueue(Dispatch dispatch, boolean shouldQueue) {
        // Locale.ROOT keeps the log text independent of the device locale.
        Log.d("TrackingHandler", String.format(Locale.ROOT, "%s dispatch: %s", shouldQueue ? "Queueing" : "Sending", dispatch));
        return super.shouldQueue(dispatch, shouldQueue);
    }

    @Override
    public boolean shouldDrop(Dispatch dispatch) {
        return super.shouldDrop(dispatch);
    }

    @Override
    public String toString() {
        return "CustomDispatchValidator";
    }
}
