package app.emergency;

import android.content.DialogInterface;

import model.Contact;
import app.tracking.SnackbarHelper;
import data.place.Clinic;
import data.place.Hospital;
import data.place.Office;
import data.place.Place;
import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.Iterator;
import java.util.Objects;

/**
 * Builds a Contact from the selected place and stores it in Realm unless the same facility is
 * already stored.
 */
public final class AddContactOnClickListener implements DialogInterface.OnClickListener {
    public final EmergencyDetailFragment fragment;

    public AddContactOnClickListener(EmergencyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Contact contactToAdd = null;
        RealmModel selectedPlace = this.fragment.emergency;
        if (selectedPlace instanceof Clinic) {
            Clinic clinic = (Clinic) selectedPlace;
            Contact tmpContact = new Contact();
            tmpContact.name = App.instance.getString(R.string.emergency_search_doctor_title);
            // The literal strings "null" and "NULL" count as no phone, and the phone is then left
            // unset.
            if (!clinic.getPhone().equals("null") && !clinic.getPhone().equals("NULL")) {
                tmpContact.phone = clinic.getPhone();
            }
            // The last word becomes the last name, everything before it the first name.
            String[] splitName = clinic.getName().split(" ");
            // A name with no space, including an empty one, goes entirely into lastName.
            if (splitName.length == 1) {
                tmpContact.lastName = clinic.getName();
            } else {
                // "a b c" gives firstName "a b" and lastName "c".
                StringBuilder firstName = new StringBuilder();
                for (int i = 0; i < splitName.length - 1; i++) {
                    firstName.append(splitName[i]);
                    if (i != splitName.length - 2) {
                        firstName.append(" ");
                    }
                }
                tmpContact.firstName = firstName.toString();
                tmpContact.lastName = splitName[splitName.length - 1].trim();
            }
            tmpContact.email = clinic.getEmail();
            tmpContact.addressLine = clinic.getAddressLine();
            tmpContact.city = clinic.getCity();
            tmpContact.houseNumber = clinic.getHouseNumber();
            contactToAdd = tmpContact;
        } else if (selectedPlace instanceof Place) {
            Place place = (Place) selectedPlace;
            Contact tmpContact2 = new Contact();
            tmpContact2.name = App.instance.getString(R.string.emergency_search_hospital_title);
            tmpContact2.lastName = place.getName();
            tmpContact2.phone = place.getPhone();
            tmpContact2.email = place.getEmail();
            tmpContact2.addressLine = place.getAddressLine();
            tmpContact2.city = place.getCity();
            tmpContact2.houseNumber = place.getHouseNumber();
            contactToAdd = tmpContact2;
        } else if (selectedPlace instanceof Hospital) {
            Hospital hospital = (Hospital) selectedPlace;
            Contact tmpContact3 = new Contact();
            tmpContact3.name = App.instance.getString(R.string.emergency_search_pharmacy_title);
            tmpContact3.lastName = hospital.getName();
            tmpContact3.phone = hospital.getPhone();
            tmpContact3.email = hospital.getEmail();
            tmpContact3.addressLine = hospital.getAddressLine();
            tmpContact3.city = hospital.getCity();
            tmpContact3.houseNumber = hospital.getHouseNumber();
            contactToAdd = tmpContact3;
        } else if (selectedPlace instanceof Office) {
            Office office = (Office) selectedPlace;
            Contact tmpContact4 = new Contact();
            tmpContact4.name = App.instance.getString(R.string.emergency_search_surgeon_title);
            tmpContact4.lastName = office.getName();
            tmpContact4.phone = office.getPhone();
            tmpContact4.email = office.getEmail();
            tmpContact4.addressLine = office.getAddressLine();
            tmpContact4.city = office.getCity();
            tmpContact4.houseNumber = office.getHouseNumber();
            contactToAdd = tmpContact4;
        }
        // A duplicate is the same facility: the same kind (name) and the same facility name.
        if (contactToAdd != null) {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<Contact> contacts = realm.where(Contact.class).findAll();
            Iterator<Contact> it = contacts.iterator();
            while (it.hasNext()) {
                Contact saved = (Contact) it.next();
                if (saved.getName().equals(contactToAdd.getName())
                        && Objects.equals(saved.getPrename(), contactToAdd.getPrename())
                        && Objects.equals(saved.getSurname(), contactToAdd.getSurname())) {
                    // On a duplicate the dialog stays open.
                    SnackbarHelper.showMessageRes(R.string.add_contact_error_already_exists);
                    realm.close();
                    return;
                }
            }
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(contactToAdd);
            realm.commitTransaction();
            realm.close();
            // The dialog is dismissed only after the contact is stored.
            dialog.dismiss();
            return;
        }
        // Reached when no place is selected or its type matches no branch. The dialog stays open.
        SnackbarHelper.showMessageResWithDuration(R.string.emergency_search_add_to_contact_error_general, 300);
    }
}
