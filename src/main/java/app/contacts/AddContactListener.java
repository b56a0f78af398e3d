/*
 * Opens a blank contact form on click: it records a tracking event, then has the app's activity
 * show a ContactAddFragment created with a null id.
 */
package app.contacts;

import android.view.View;

import de.telsafen.barmer.kindernotfall.App;

import app.tracking.TrackingBridge;

public final class AddContactListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        TrackingBridge.trackEvent("mehr/adressbuch/_kontakt_hinzufuegen");
        App.instance.activity.showFragment(ContactAddFragment.newInstance(null), true);
    }

}
