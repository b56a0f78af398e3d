/*
 * Turns the place held by the detail fragment into a new Contact when a dialog button is pressed,
 * then saves it with Realm. The place's runtime type picks the branch. Each branch sets the
 * contact's title string and copies the phone, email and address fields. The Clinic branch also
 * splits the facility name into first and last name. Before the write, every stored Contact is
 * scanned for a match: a match shows a snackbar and leaves the dialog open, and a place of no
 * handled type shows a general error instead.
 */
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
    /**
     * The fragment's emergency field is read at click time, so the listener uses whatever place
     * the fragment holds when the button is pressed.
     */
    public final EmergencyDetailFragment fragment;

    public AddContactOnClickListener(EmergencyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Stays null only when the place matches none of the four types, which leads to the
        // general error at the end.
        Contact contactToAdd = null;
        RealmModel selectedPlace = this.fragment.emergency;
        // The checks run in this order and the first match wins, so a place that is an instance of
        // several of these types takes the earliest branch.
        if (selectedPlace instanceof Clinic) {
            Clinic clinic = (Clinic) selectedPlace;
            Contact contact = new Contact();
            contact.name = App.instance.getString(R.string.emergency_search_doctor_title);
            // A phone stored as the text null or NULL leaves contact.phone unset instead of being
            // copied.
            if (!clinic.getPhone().equals("null") && !clinic.getPhone().equals("NULL")) {
                contact.phone = clinic.getPhone();
            }
            // The last word becomes the last name, everything before it the first name.
            String[] splitName = clinic.getName().split(" ");
            // A name with no space, including an empty one, goes entirely into lastName.
            if (splitName.length == 1) {
                contact.lastName = clinic.getName();
            } else {
                // "a b c" gives firstName "a b" and lastName "c".
                StringBuilder firstName = new StringBuilder();
                // Joins every word but the last, and skips the space after the word at index
                // length - 2, so no trailing space is left.
                for (int i = 0; i < splitName.length - 1; i++) {
                    firstName.append(splitName[i]);
                    if (i != splitName.length - 2) {
                        firstName.append(" ");
                    }
                }
                contact.firstName = firstName.toString();
                contact.lastName = splitName[splitName.length - 1].trim();
            }
            contact.email = clinic.getEmail();
            contact.addressLine = clinic.getAddressLine();
            contact.city = clinic.getCity();
            contact.houseNumber = clinic.getHouseNumber();
            contactToAdd = contact;
        } else if (selectedPlace instanceof Place) {
            Place place = (Place) selectedPlace;
            Contact contact = new Contact();
            contact.name = App.instance.getString(R.string.emergency_search_hospital_title);
            contact.lastName = place.getName();
            contact.phone = place.getPhone();
            contact.email = place.getEmail();
            contact.addressLine = place.getAddressLine();
            contact.city = place.getCity();
            contact.houseNumber = place.getHouseNumber();
            contactToAdd = contact;
        } else if (selectedPlace instanceof Hospital) {
            Hospital hospital = (Hospital) selectedPlace;
            Contact contact = new Contact();
            contact.name = App.instance.getString(R.string.emergency_search_pharmacy_title);
            contact.lastName = hospital.getName();
            contact.phone = hospital.getPhone();
            contact.email = hospital.getEmail();
            contact.addressLine = hospital.getAddressLine();
            contact.city = hospital.getCity();
            contact.houseNumber = hospital.getHouseNumber();
            contactToAdd = contact;
        } else if (selectedPlace instanceof Office) {
            Office office = (Office) selectedPlace;
            Contact contact = new Contact();
            contact.name = App.instance.getString(R.string.emergency_search_surgeon_title);
            contact.lastName = office.getName();
            contact.phone = office.getPhone();
            contact.email = office.getEmail();
            contact.addressLine = office.getAddressLine();
            contact.city = office.getCity();
            contact.houseNumber = office.getHouseNumber();
            contactToAdd = contact;
        }
        // A duplicate is the same facility: the same kind (name) and the same facility name.
        if (contactToAdd != null) {
            // Every path below that returns closes this instance, so any new exit path must close
            // it too.
            Realm realm = Realm.getDefaultInstance();
            RealmResults<Contact> contacts = realm.where(Contact.class).findAll();
            Iterator<Contact> it = contacts.iterator();
            while (it.hasNext()) {
                Contact saved = it.next();
                // The name is compared with equals and the other two values with Objects.equals,
                // so two null values count as equal.
                if (saved.getName().equals(contactToAdd.getName())
                        && Objects.equals(saved.getPrename(), contactToAdd.getPrename())
                        && Objects.equals(saved.getSurname(), contactToAdd.getSurname())) {
                    // Nothing is written and the dialog stays open.
                    SnackbarHelper.showMessageRes(R.string.add_contact_error_already_exists);
                    realm.close();
                    return;
                }
            }
            realm.beginTransaction();
            // Written in a single transaction; copyToRealmOrUpdate replaces a stored object with
            // the same primary key instead of adding a second one.
            realm.copyToRealmOrUpdate(contactToAdd);
            realm.commitTransaction();
            realm.close();
            // Dismissed only after a successful write; the duplicate and error paths leave the
            // dialog open.
            dialog.dismiss();
            return;
        }
        // Reached only when no type branch matched; the dialog is not dismissed here.
        SnackbarHelper.showMessageResWithDuration(R.string.emergency_search_add_to_contact_error_general, 300);
    }
}
