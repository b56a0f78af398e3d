/*
 * Serves as the cancel button of the dial confirmation dialog that BottomNavigation builds: it
 * records the cancellation with TrackingBridge and closes the dialog.
 */
package de.telsafen.barmer.kindernotfall.uielements;

import android.content.DialogInterface;

import app.tracking.TrackingBridge;

public final class CancelCallDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog,int which) {
        // The 'Cancel call' button was clicked.
        TrackingBridge.trackEvent("notruf/_notruf_taetigen_abbrechen");
        dialog.dismiss();
    }

}
