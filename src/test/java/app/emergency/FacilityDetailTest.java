/*
 * Robolectric tests of the facility detail screen, adding a facility to the address book, the
 * feedback dialog and the error report, all reached through a real position search from
 * SearchTestBase. openFirstHit runs the search for a category and opens the detail of the first
 * row; openReport stops at the report screen instead. Sent feedback is read back from the local
 * server's recorded posts, so the endpoint and JSON body are checked as well as the snackbar
 * texts.
 */
package app.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ContactOverviewFragment;
import app.report.SearchItem;
import data.place.Clinic;
import data.place.Place;
import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.uielements.EmptyRecyclerView;
import io.realm.Realm;
import model.Contact;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Facility detail, feedback on a facility and the error report. */
@RunWith(RobolectricTestRunner.class)
public class FacilityDetailTest extends SearchTestBase {

    /**
     * Gives a position of age 0, searches, waits for results and taps the first row; returns the
     * fragment shown after that tap.
     */
    private EmergencyDetailFragment openFirstHit(int category) throws Exception {
        givePosition(0);
        openSearch(category);
        awaitResults();
        tap(rows().getChildAt(0));
        return (EmergencyDetailFragment) shown(activity);
    }

    @Test
    public void theDetailOfEachKindShowsItsDataDialsNavigatesAndHidesAFailedMap() throws Exception {
        // The same checks run for every category, each pass with a fresh search.
        for (int category : new int[] {PEDIATRIST, HOSPITAL, PHARMACY, SURGEON}) {
            EmergencyDetailFragment detail = openFirstHit(category);
            SearchItem hit = (SearchItem) detail.emergency;
            String number = detail.phoneNumber;
            // a phone number, shown and dialled
            assertTrue(number.matches("0[\\d ]+"));
            // The detail title is never empty, whatever the kind.
            String title = text(activity, R.id.emergency_detail_title);
            assertFalse(title.isEmpty());
            // a pediatrist's detail shows the name without the academic title the list puts before it
            assertEquals(hit instanceof Clinic ? ((Clinic) hit).getName() : hit.getTitle(), title);
            // The address block has a line with a five-digit zip, then the distance on its own
            // last line; (?s) lets .* cross line breaks.
            assertTrue(text(activity, R.id.emergency_address).matches("(?s).*\\d{5} .*\\nEntfernung: \\d+ km"));

            tap(activity, R.id.emergency_detail_phone_btn);
            Intent dial = started(activity);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The dial intent carries the number unchanged, and the phone text ends with it.
            assertEquals("tel:" + number, dial.getDataString());
            assertTrue(text(activity, R.id.emergency_phone).endsWith(number));

            tap(activity, R.id.emergency_detail_nav_btn);
            Intent navigate = started(activity);
            assertEquals(Intent.ACTION_VIEW, navigate.getAction());
            // Navigation opens a geo: URI with the detail's coordinates, then a query after ?q=.
            // The test then waits until the failed map image is hidden.
            assertTrue(navigate.getDataString().startsWith("geo:" + detail.pos_lat + "," + detail.pos_lon + "?q="));

            // the static map's host can't be reached here: the image goes away
            await(() -> activity.findViewById(R.id.emergency_map_imageview).getVisibility() == View.GONE);
        }
    }

    /**
     * Confirms the add dialog and returns the last contact in the query result, which is the one
     * just stored.
     */
    private Contact addToContacts() {
        tap(activity, R.id.emergency_detail_add_to_contact_btn);
        answer(AlertDialog.BUTTON_POSITIVE);
        List<Contact> contacts = Realm.getDefaultInstance().where(Contact.class).findAll();
        return contacts.get(contacts.size() - 1);
    }

    @Test
    public void addToContactsStoresEachFacilityOnceAndTheBookListsThem() throws Exception {
        Place hit = (Place) openFirstHit(HOSPITAL).emergency;
        Contact stored = addToContacts();
        // A hospital is stored with "Krankenhaus" as name and the facility's name as surname;
        // phone, address line and city are copied.
        assertEquals("Krankenhaus", stored.name);
        assertEquals(hit.getName(), stored.lastName);
        assertEquals(hit.getPhone(), stored.phone);
        assertEquals(hit.getAddressLine(), stored.addressLine);
        assertEquals(hit.getCity(), stored.city);

        // another hospital is stored too
        back(activity);
        // The second row, another hospital, becomes a separate contact.
        tap(rows().getChildAt(1));
        assertEquals(((Place) ((EmergencyDetailFragment) shown(activity)).emergency).getName(), addToContacts().lastName);
        openFirstHit(PHARMACY);
        assertEquals("Apotheke", addToContacts().name);
        // a pediatrist's forename without a trailing space, the last word as surname
        Clinic doctor = (Clinic) openFirstHit(PEDIATRIST).emergency;
        stored = addToContacts();
        // Joined by one space, first and last name give back the doctor's full name: "Anna Maria
        // Berg" is stored as firstName "Anna Maria" and lastName "Berg".
        assertEquals(doctor.getName(), stored.firstName + " " + stored.lastName);

        // the first hospital again is refused
        openFirstHit(HOSPITAL);
        // Adding a facility already stored is refused with a snackbar. The count stays at four:
        // two hospitals, one pharmacy and one doctor.
        addToContacts();
        assertEquals("Dieser Kontakt ist bereits gespeichert.", snackbarText());
        assertEquals(4, Realm.getDefaultInstance().where(Contact.class).findAll().size());

        // the address book lists them
        show(activity, new ContactOverviewFragment());
        // EmptyRecyclerView wraps the list, and its recyclerView field holds the rows.
        RecyclerView book = ((EmptyRecyclerView) activity.findViewById(R.id.contact_overview_recylcerview)).recyclerView;
        assertEquals(4, book.getChildCount());
        for (int i = 0; i < 4; i++) {
            View row = book.getChildAt(i);
            // Finds the first hospital by name. The test returns there, so reaching the loop's end
            // means it is missing.
            if (text(row.findViewById(R.id.contact_name)).contains(hit.getName())) {
                assertTrue(text(row.findViewById(R.id.contact_label)).contains("Krankenhaus"));
                // the street line with its house number, once
                assertEquals(hit.getStreet() + ", " + hit.getCity(), text(row.findViewById(R.id.contact_address)));
                return;
            }
        }
        throw new AssertionError("the first hospital is not in the address book");
    }

    @Test
    public void feedbackSendsTheTickedKindsAndNeedsATickAndTheNetwork() throws Exception {
        SearchItem hit = (SearchItem) openFirstHit(PEDIATRIST).emergency;
        tap(activity, R.id.emergency_error_feedback_container);
        // Confirming with no box ticked sends nothing.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(server.feedback.isEmpty());

        tap(activity, R.id.emergency_error_feedback_container);
        ((CheckBox) dialog().findViewById(R.id.emergency_feedback_address_checkbox)).setChecked(true);
        ((CheckBox) dialog().findViewById(R.id.emergency_feedback_identity_checkbox)).setChecked(true);
        // Address and identity are ticked, and both kinds are sent together.
        answer(AlertDialog.BUTTON_POSITIVE);
        // The thank-you snackbar appears only after the post completes, hence the await.
        await(() -> "Vielen Dank! Ihre Meldung wurde gesendet.".equals(snackbarText()));
        JSONObject post = server.feedback.get(0);
        assertEquals("core/Feedback.json", post.getString("endpoint"));
        assertEquals(hit.getUuid(), post.getJSONObject("data").getString("uuid"));
        // One post to core/Feedback.json carries the hit's uuid and the kinds, address before
        // identity.
        assertEquals(new JSONArray(List.of("address", "identity")).toString(),
                post.getJSONObject("data").getJSONArray("feedbackTypes").toString());

        // Robolectric's shadow removes the active network. The next feedback is refused before
        // sending, so the post count stays at one and the connection message shows.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(activity, R.id.emergency_error_feedback_container);
        ((CheckBox) dialog().findViewById(R.id.emergency_feedback_communication_checkbox)).setChecked(true);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, server.feedback.size());
        assertEquals("Bitte prüfen Sie Ihre Internetverbindung und versuchen Sie es erneut.", snackbarText());
    }

    private void openReport(int category) throws Exception {
        givePosition(0);
        openSearch(category);
        awaitResults();
        tap(activity, R.id.emergency_viewpager_report_error_button);
    }

    private void fill(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void theReportSendsTickedHitsAndAMissingPlaceAndGoesBack() throws Exception {
        openReport(HOSPITAL);
        RecyclerView rows = activity.findViewById(R.id.reportErrorMissingRecyclerView);
        // Ticks the first two hits in the report list.
        rows.getChildAt(0).findViewById(R.id.viewholder_report_error_checkbox).performClick();
        rows.getChildAt(1).findViewById(R.id.viewholder_report_error_checkbox).performClick();
        // The missing-place checkbox opens the form; all four fields are filled so the
        // required-field check passes.
        activity.findViewById(R.id.missing_data_checkbox).performClick();
        fill(R.id.missing_data_name_input, "Kinderklinik Nord");
        fill(R.id.missing_data_street_house_nr_input, "Nordweg 3");
        fill(R.id.missing_data_zip_input, "10115");
        fill(R.id.missing_data_palce_input, "Berlin");
        tap(activity, R.id.navHeaderSendButton);
        // Waits for the post, then for the report to close back to the search pager.
        await(() -> !server.feedback.isEmpty());
        await(() -> shown(activity) instanceof EmergencySearchPagerFragment);

        JSONObject post = server.feedback.get(0);
        assertEquals("core/FeedbackList.json", post.getString("endpoint"));
        JSONObject data = post.getJSONObject("data");
        // feedbacks holds the uuids of the ticked hits, the first hit's first.
        assertEquals(2, data.getJSONArray("feedbacks").length());
        assertEquals(((SearchItem) hits().get(0)).getUuid(), data.getJSONArray("feedbacks").getString(0));
        JSONObject place = data.getJSONObject("newPlace");
        // Opened from the hospital search, the new place has type "hospital".
        assertEquals("hospital", place.getString("type"));
        assertEquals("Kinderklinik Nord", place.getString("name"));
        assertEquals("Nordweg 3", place.getString("street"));
        assertEquals("10115", place.getString("zipCode"));
        assertEquals("Berlin", place.getString("city"));
        assertEquals("Vielen Dank! Ihre Meldung wurde gesendet.", snackbarText());
    }

    @Test
    public void theSendButtonFollowsTheSelectionAndTheMissingPlaceForm() throws Exception {
        openReport(PHARMACY);
        tap(activity, R.id.navHeaderSendButton);
        // With nothing ticked and no missing place, sending is refused with a hint.
        assertEquals("Bitte wählen Sie einen Treffer aus oder melden Sie einen fehlenden Eintrag.", snackbarText());

        activity.findViewById(R.id.missing_data_checkbox).performClick();
        fill(R.id.missing_data_name_input, "Apotheke Ost");
        tap(activity, R.id.navHeaderSendButton);
        // With only a name filled in, the ticked missing place is refused for missing required
        // fields.
        assertEquals("Bitte füllen Sie alle Pflichtfelder aus.", snackbarText());

        // a ticked hit does not help while the new place is half filled
        RecyclerView rows = activity.findViewById(R.id.reportErrorMissingRecyclerView);
        rows.getChildAt(0).findViewById(R.id.viewholder_report_error_checkbox).performClick();
        tap(activity, R.id.navHeaderSendButton);
        assertEquals("Bitte füllen Sie alle Pflichtfelder aus.", snackbarText());

        // filled in and then emptied again, the form holds the send back again
        fill(R.id.missing_data_street_house_nr_input, "Ostweg 1");
        fill(R.id.missing_data_zip_input, "10115");
        fill(R.id.missing_data_palce_input, "Berlin");
        fill(R.id.missing_data_zip_input, "");
        tap(activity, R.id.navHeaderSendButton);
        assertEquals("Bitte füllen Sie alle Pflichtfelder aus.", snackbarText());

        // Unticking missing place drops the form, so only the ticked hit is sent: one feedback and
        // no newPlace key.
        activity.findViewById(R.id.missing_data_checkbox).performClick();
        tap(activity, R.id.navHeaderSendButton);
        await(() -> "Vielen Dank! Ihre Meldung wurde gesendet.".equals(snackbarText()));
        assertEquals(1, server.feedback.size());
        assertFalse(server.feedback.get(0).getJSONObject("data").has("newPlace"));
        assertEquals(1, server.feedback.get(0).getJSONObject("data").getJSONArray("feedbacks").length());
    }
}
