/*
 * Robolectric tests of the address book and of the contacts on the emergency-call screen, driven
 * like a user with taps, typed text, long presses and dialog answers from the Screens helpers.
 * Before each test the default Realm loses all contacts and the main activity starts again, so
 * every test begins with none stored. Contacts go in through the real form via addContact. rows()
 * finds the visible rows from their label views, so the assertions check what the screen shows as
 * well as what Realm holds.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testing.Screens.*;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.activities.MainActivity;
import io.realm.Realm;
import model.Contact;
import ui.emergency.EmergencyCallFragment;
import ui.imprint.ImprintFragment;

/** Address book and the emergency-call screen's contacts, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * The activity started for the current test; every helper reads the screen through it.
     */
    private MainActivity activity;

    @Before
    public void emptyAddressBookAndStart() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Realm writes need a transaction; clearing here makes the counts asserted below start
        // from zero.
        realm.where(Contact.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        activity = start();
    }

    @Test
    public void addedContactsShowInBothListsAndNoSurnameStoresNothing() {
        // The fourth tab and then the first row of its list lead to the address book overview.
        tap(activity, R.id.tab_container_4);
        tapRow(activity, R.id.tab_more_recylcerview, 0);
        assertShown(activity, ContactOverviewFragment.class);
        addContact("Kinderarzt", "Anna", "Berg", "Hauptstr. 1", "12345", "Berlin", "030 111", "Mo-Fr");
        assertEquals(1, rows().size());

        // A first name without a surname is refused: the not-valid message shows and the form
        // stays open. The later count of two shows that nothing was stored.
        tap(activity, R.id.contact_overview_add_btn);
        type(R.id.contact_add_prename_input, "Ohne");
        tap(activity, R.id.contact_save_btn);
        assertTrue(showsText(activity, activity.getString(R.string.address_book_not_valid)));
        assertShown(activity, ContactAddFragment.class);
        activity.onBackPressed();

        // Empty title, street, zip and note do not stop a save.
        addContact("", "Oma", "Sommer", "", "", "Bonn", "0228 222", "");
        List<View> rows = rows();
        assertEquals(2, rows.size());
        assertEquals("Kinderarzt", text(rows.get(0).findViewById(R.id.contact_label)));
        assertEquals("Anna Berg", text(rows.get(0).findViewById(R.id.contact_name)));
        // The address is the street, a comma, then zip and city: "Hauptstr. 1" + ", " + "12345" +
        // " " + "Berlin".
        assertEquals("Hauptstr. 1, 12345 Berlin", text(rows.get(0).findViewById(R.id.contact_address)));
        assertEquals("Oma Sommer", text(rows.get(1).findViewById(R.id.contact_name)));
        // The note is not on the row, so it is read from Realm, where the first contact is Anna
        // Berg.
        assertEquals("Mo-Fr", Realm.getDefaultInstance().where(Contact.class).findAll().get(0).getNote());

        // The call screen lists the same two contacts from the same Realm.
        tap(activity, R.id.nav_call_btn);
        assertShown(activity, EmergencyCallFragment.class);
        assertEquals(2, rows().size());

        // the form closes the Realm it opened when its view goes
        int open = Realm.getGlobalInstanceCount();
        // Showing the form and then replacing it destroys the form's view before the open-instance
        // count is compared again.
        show(activity, new ContactAddFragment());
        show(activity, new ImprintFragment());
        assertEquals(open, Realm.getGlobalInstanceCount());
    }

    @Test
    public void editOpensTheFilledFormAndSavesInPlace() {
        // The overview is shown directly instead of through the tabs.
        show(activity, new ContactOverviewFragment());
        addContact("Kinderarzt", "Anna", "Berg", "Hauptstr. 1", "12345", "Berlin", "030 111", "");
        // Kept so that the assertions below can show the edit changed this object rather than
        // storing a second one.
        Contact stored = Realm.getDefaultInstance().where(Contact.class).findAll().get(0);

        // Tapping a row opens the form in edit mode, with the edit title and the stored fields
        // filled in.
        tap(rows().get(0));
        assertEquals(activity.getString(R.string.address_book_edit_title), text(activity, R.id.address_book_add_header_title));
        assertEquals("Berg", input(activity, R.id.contact_add_surname_input).getText().toString());
        type(R.id.contact_add_city_input, "Potsdam");
        tap(activity, R.id.contact_save_btn);

        List<Contact> all = Realm.getDefaultInstance().where(Contact.class).findAll();
        assertEquals(1, all.size());
        // Still one contact, and the same object, now holding the new city: the save changed the
        // contact in place.
        assertSame(stored, all.get(0));
        assertEquals("Potsdam", stored.getCity());
        assertEquals("Hauptstr. 1, 12345 Potsdam", text(rows().get(0).findViewById(R.id.contact_address)));
    }

    @Test
    public void deleteAsksFirstAndBothListsFollow() {
        show(activity, new ContactOverviewFragment());
        addContact("", "Anna", "Berg", "", "", "", "", "");
        addContact("", "Oma", "Sommer", "", "", "", "", "");

        // A long press opens a confirmation dialog while the overview stays shown; declining keeps
        // both rows.
        longPress(rows().get(0));
        assertShown(activity, ContactOverviewFragment.class);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, rows().size());

        longPress(rows().get(0));
        // Confirming deletes the first row, Anna Berg, so only Oma Sommer is left.
        answer(DialogInterface.BUTTON_POSITIVE);
        List<View> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("Oma Sommer", text(rows.get(0).findViewById(R.id.contact_name)));

        // The call screen deletes in the same way, and the delete also reaches Realm.
        show(activity, new EmergencyCallFragment());
        longPress(rows().get(0));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows().size());
        assertEquals(0, Realm.getDefaultInstance().where(Contact.class).findAll().size());
    }

    @Test
    public void phoneIconDialsTheContactAndDoesNothingWithoutNumber() {
        show(activity, new ContactOverviewFragment());
        addContact("", "Anna", "Berg", "", "", "", "030 111", "");
        addContact("", "Ohne", "Nummer", "", "", "", "", "");

        // The phone button starts a dial intent whose data is "tel:" plus the number as typed,
        // spaces kept.
        tap(rows().get(0).findViewById(R.id.contact_call_btn));
        Intent dial = started(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:030 111", dial.getData().toString());

        // With no number, no activity starts and the overview stays on screen.
        tap(rows().get(1).findViewById(R.id.contact_call_btn));
        assertNull(started(activity));
        assertShown(activity, ContactOverviewFragment.class);
    }

    @Test
    public void callScreenTabsScrollToTheirSectionsAndAddOpensTheForm() {
        show(activity, new EmergencyCallFragment());
        // Each tab marks itself active, hides the other two markers and scrolls to its section.
        // drawFrame lets the smooth scroll finish before the check.
        tap(activity, R.id.emergency_call_tab_2);
        drawFrame();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emergency_call_second_tab_active).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.emergency_call_first_tab_active).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.emergency_call_third_tab_active).getVisibility());
        assertScrolledTo(R.id.emergency_question_box);
        tap(activity, R.id.emergency_call_tab_3);
        drawFrame();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emergency_call_third_tab_active).getVisibility());
        assertScrolledTo(R.id.emergency_contact_box);
        tap(activity, R.id.emergency_call_tab_1);
        drawFrame();
        assertScrolledTo(R.id.emergency_call_box);

        // The header icon asks first; only after confirming does it dial 112.
        tap(activity, R.id.call_header_icon);
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent dial = started(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:112", dial.getData().toString());

        // The call screen's add button opens the same form, in add mode.
        tap(activity, R.id.emergency_contact_add_btn);
        assertShown(activity, ContactAddFragment.class);
        assertEquals(activity.getString(R.string.address_book_add_title), text(activity, R.id.address_book_add_header_title));
    }

    @Test
    public void editedTitleKeepsItsDetailApart() {
        // Built like a contact from add-to-contacts: the kind in name, the facility in lastName,
        // no title.
        Contact fromSearch = new Contact();
        fromSearch.name = "Kinderarzt";
        fromSearch.lastName = "Berg";
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(fromSearch);
        realm.commitTransaction();
        show(activity, new ContactOverviewFragment());

        tap(rows().get(0));
        // With no title set, the title field shows the name.
        assertEquals("Kinderarzt", input(activity, R.id.contact_add_title_input).getText().toString());
        tap(activity, R.id.contact_save_btn);
        // Saving the untouched field leaves the title empty instead of copying the name into it.
        assertEquals("", fromSearch.getTitle());

        tap(rows().get(0));
        type(R.id.contact_add_title_input, "Dr. Berg");
        tap(activity, R.id.contact_save_btn);
        tap(rows().get(0));
        // Once a title exists, the field shows the title with the name in parentheses: "Dr. Berg"
        // + " (Kinderarzt)".
        assertEquals("Dr. Berg (Kinderarzt)", input(activity, R.id.contact_add_title_input).getText().toString());
        tap(activity, R.id.contact_save_btn);
        // Saving the combined text unchanged splits it again, so the title stays "Dr. Berg" and
        // the name "Kinderarzt".
        assertEquals("Dr. Berg", fromSearch.getTitle());
        assertEquals("Kinderarzt", fromSearch.getName());
    }

    // --- helpers ---

    /** Through the form, from the list on screen; back on the list afterwards. */
    private void addContact(String title, String prename, String surname, String street, String zip, String city, String phone, String note) {
        // Starts from the overview's add button, so the overview must already be shown.
        tap(activity, R.id.contact_overview_add_btn);
        type(R.id.contact_add_title_input, title);
        type(R.id.contact_add_prename_input, prename);
        type(R.id.contact_add_surname_input, surname);
        type(R.id.contact_add_street_number_input, street);
        type(R.id.contact_add_zip_input, zip);
        type(R.id.contact_add_city_input, city);
        type(R.id.contact_add_phone_input, phone);
        type(R.id.contact_add_note_input, note);
        // The final assert fails for a contact the form refuses, so refused input is typed out by
        // hand in the test instead.
        tap(activity, R.id.contact_save_btn);
        assertShown(activity, ContactOverviewFragment.class);
    }

    private void type(int id, String text) {
        // Sets the field's text directly, with no focus or key events.
        input(activity, id).setText(text);
    }

    /** Presses the view, holds it past the long-press time and lets go. */
    private static void longPress(View view) {
        // Both events share the down time. Idling 1000 ms lets the long-press timeout pass before
        // ACTION_UP, so the long-click handler runs, and idle() then runs what it posted.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idleFor(1000);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** The contact rows of the list on screen (each row holds its label two levels down). */
    private List<View> rows() {
        List<View> rows = new ArrayList<>();
        // Labels are searched anywhere in the shown fragment's view. Their grandparent is the row,
        // which tests tap, long-press and read name, address and call button from.
        for (View label : find(shown(activity).getView(), view -> view.getId() == R.id.contact_label)) {
            rows.add((View) label.getParent().getParent());
        }
        return rows;
    }

    /** The call screen shows the section at the top, or is scrolled as far as it goes. */
    private void assertScrolledTo(int sectionId) {
        ViewGroup scroll = activity.findViewById(R.id.emergency_call_scrollview);
        // end is the largest possible scroll offset, content height minus view height. A section
        // below it can't reach the top, so scrollY is min(top, end): with top 1800 and end 1500,
        // the view stops at 1500.
        int end = scroll.getChildAt(0).getHeight() - scroll.getHeight();
        // The content must be taller than the view; otherwise every scroll would be 0 and the
        // check would prove nothing.
        assertTrue(end > 0);
        assertEquals(Math.min(activity.findViewById(sectionId).getTop(), end), scroll.getScrollY());
    }

    /** Lets a second pass and draws the window once, which moves a smooth scroll on to where it ends. */
    private void drawFrame() {
        // The 1000 ms idle lets the animation time pass. Drawing the decor into an off-screen
        // bitmap then runs the draw pass, in which the scroll advances.
        idleFor(1000);
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
