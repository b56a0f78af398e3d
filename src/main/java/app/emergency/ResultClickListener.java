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
        // Types not matched below keep PEDIATRIST.
        EmergencyType emergencyType = EmergencyType.PEDIATRIST;
        RealmModel obj = item;
        // The result's class alone picks the detail type, first match winning: Clinic, Place,
        // Hospital, Office in that order.
        if (obj instanceof Clinic) {
            emergencyType = EmergencyType.PEDIATRIST;
        } else if (obj instanceof Place) {
            emergencyType = EmergencyType.HOSPITAL;
        } else if (obj instanceof Hospital) {
            emergencyType = EmergencyType.PHARMACY;
        } else if (obj instanceof Office) {
            emergencyType = EmergencyType.SURGEON;
        }
        App.instance.activity.showFragment(EmergencyDetailFragment.newInstance(obj, emergencyType), true);
    }

    public ResultClickListener(RealmModel item) {
        this.item = item;
    }
}
