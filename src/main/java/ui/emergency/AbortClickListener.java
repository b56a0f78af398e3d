/*
 * Negative-button handler of the emergency-call confirmation: it records a tracking event for the
 * cancellation, then dismisses the dialog.
 */
package ui.emergency;

import android.content.DialogInterface;

import app.tracking.TrackingBridge;

public final class AbortClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // cancel emergency call
        TrackingBridge.trackEvent("notruf/_notruf_taetigen_abbrechen");
        dialog.dismiss();
    }
}
