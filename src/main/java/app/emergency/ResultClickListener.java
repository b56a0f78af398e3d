/*
 * Opens the detail screen for one search result: the result and an EmergencyType chosen from its
 * class go to EmergencyDetailFragment.newInstance, and the activity shows that fragment.
 */
package app.emergency;

import android.view.View;

import data.place.Clinic;
import data.place.Hospital;
import data.place.Office;
import data.place.Place;
import de.telsafen.barmer.kindernotfall.App;
import firstaid.EmergencyType;
import io.realm.RealmModel;

public final class ResultClickListener implements View.OnClickListener {
    public final RealmModel item;
    @Override
    public final void onClick(View v) {
        // PEDIATRIST is the fallback for an item that matches none of the four classes, including
        // null; checks run in order, so the first matching instanceof wins.
        EmergencyType emergencyType = EmergencyType.PEDIATRIST;
        if (item instanceof Clinic) {
            emergencyType = EmergencyType.PEDIATRIST;
        } else if (item instanceof Place) {
            emergencyType = EmergencyType.HOSPITAL;
        } else if (item instanceof Hospital) {
            emergencyType = EmergencyType.PHARMACY;
        } else if (item instanceof Office) {
            emergencyType = EmergencyType.SURGEON;
        }
        App.instance.activity.showFragment(EmergencyDetailFragment.newInstance(item, emergencyType), true);
    }

    public ResultClickListener(RealmModel item) {
        this.item = item;
    }
}
