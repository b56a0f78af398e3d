package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.telsafen.barmer.kindernotfall.R;
import io.realm.Realm;
import model.Contact;

/**
 * Address book and the emergency-call screen's contacts, driven through the screens. The screens
 * and MainActivity are named by their class names until MainActivity compiles (it waits for the
 * bottom bar); until then these tests are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private static final String MAIN = "de.telsafen.barmer.kindernotfall.activities.MainActivity";
    private static final String OVERVIEW = "app.contacts.ContactOverviewFragment";
    private static final String ADD = "app.contacts.ContactAddFragment";
    private static final String CALL = "ui.emergency.EmergencyCallFragment";

    private FragmentActivity activity;

    @BeforeClass
    public static void needsMainActivity() {
        boolean compiled;
        try {
            Class.forName(MAIN);
            compiled = true;
        } catch (ClassNotFoundException e) {
            compiled = false;
        }
        assumeTrue("MainActivity is not compiled yet", compiled);
    }

    @Before
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Contact.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        activity = Robolectric.buildActivity((Class<FragmentActivity>) Class.forName(MAIN)).setup().get();
    }

    @Test
    public void addedContactsShowInBothListsAndNoSurnameStoresNothing() {
        show(OVERVIEW);
        addContact("Kinderarzt", "Anna", "Berg", "Hauptstr. 1", "12345", "Berlin", "030 111", "Mo-Fr");
        assertEquals(1, rows().size());

        click(R.id.contact_overview_add_btn);
        type(R.id.contact_add_prename_input, "Ohne");
        click(R.id.contact_save_btn);
        assertTrue(shows(activity.getString(R.string.address_book_not_valid)));
        assertEquals(ADD, current().getClass().getName());
        activity.onBackPressed();

        addContact("", "Oma", "Sommer", "", "", "Bonn", "0228 222", "");
        List<View> rows = rows();
        assertEquals(2, rows.size());
        assertEquals("Kinderarzt", text(rows.get(0), R.id.contact_label));
        assertEquals("Anna Berg", text(rows.get(0), R.id.contact_name));
        assertEquals("Hauptstr. 1, 12345 Berlin", text(rows.get(0), R.id.contact_address));
        assertEquals("Oma Sommer", text(rows.get(1), R.id.contact_name));
        assertEquals("Mo-Fr", Realm.getDefaultInstance().where(Contact.class).findAll().get(0).getNote());

        show(CALL);
        assertEquals(2, rows().size());
    }

    @Test
    public void editOpensTheFilledFormAndSavesInPlace() {
        show(OVERVIEW);
        addContact("Kinderarzt", "Anna", "Berg", "Hauptstr. 1", "12345", "Berlin", "030 111", "");
        Contact stored = Realm.getDefaultInstance().where(Contact.class).findAll().get(0);

        rows().get(0).performClick();
        assertEquals(activity.getString(R.string.address_book_edit_title), text(view(R.id.address_book_add_header_title)));
        assertEquals("Berg", field(R.id.contact_add_surname_input).getText().toString());
        type(R.id.contact_add_city_input, "Potsdam");
        click(R.id.contact_save_btn);

        List<Contact> all = Realm.getDefaultInstance().where(Contact.class).findAll();
        assertEquals(1, all.size());
        assertSame(stored, all.get(0));
        assertEquals("Potsdam", stored.getCity());
        assertEquals("Hauptstr. 1, 12345 Potsdam", text(rows().get(0), R.id.contact_address));
    }

    @Test
    public void deleteAsksFirstAndBothListsFollow() {
        show(OVERVIEW);
        addContact("", "Anna", "Berg", "", "", "", "", "");
        addContact("", "Oma", "Sommer", "", "", "", "", "");

        longPress(rows().get(0));
        assertEquals(OVERVIEW, current().getClass().getName());
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, rows().size());

        longPress(rows().get(0));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        List<View> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("Oma Sommer", text(rows.get(0), R.id.contact_name));

        show(CALL);
        longPress(rows().get(0));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows().size());
        assertEquals(0, Realm.getDefaultInstance().where(Contact.class).findAll().size());
    }

    @Test
    public void phoneIconDialsTheContactAndDoesNothingWithoutNumber() {
        show(OVERVIEW);
        addContact("", "Anna", "Berg", "", "", "", "030 111", "");
        addContact("", "Ohne", "Nummer", "", "", "", "", "");

        rows().get(0).findViewById(R.id.contact_call_btn).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:030 111", dial.getData().toString());

        rows().get(1).findViewById(R.id.contact_call_btn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(OVERVIEW, current().getClass().getName());
    }

    @Test
    public void callScreenTabsScrollToTheirSectionsAndAddOpensTheForm() {
        show(CALL);
        click(R.id.emergency_call_tab_2);
        drawFrame();
        assertEquals(View.VISIBLE, view(R.id.emergency_call_second_tab_active).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.emergency_call_first_tab_active).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.emergency_call_third_tab_active).getVisibility());
        assertScrolledTo(R.id.emergency_question_box);
        click(R.id.emergency_call_tab_3);
        drawFrame();
        assertEquals(View.VISIBLE, view(R.id.emergency_call_third_tab_active).getVisibility());
        assertScrolledTo(R.id.emergency_contact_box);
        click(R.id.emergency_call_tab_1);
        drawFrame();
        assertScrolledTo(R.id.emergency_call_box);

        click(R.id.call_header_icon);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:112", dial.getData().toString());

        click(R.id.emergency_contact_add_btn);
        assertEquals(ADD, current().getClass().getName());
        assertEquals(activity.getString(R.string.address_book_add_title), text(view(R.id.address_book_add_header_title)));
    }

    @Test
    public void editedTitleKeepsItsDetailApart() {
        Contact fromSearch = new Contact();
        fromSearch.name = "Kinderarzt";
        fromSearch.lastName = "Berg";
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(fromSearch);
        realm.commitTransaction();
        show(OVERVIEW);

        rows().get(0).performClick();
        assertEquals("Kinderarzt", field(R.id.contact_add_title_input).getText().toString());
        click(R.id.contact_save_btn);
        assertEquals("", fromSearch.getTitle());

        rows().get(0).performClick();
        type(R.id.contact_add_title_input, "Dr. Berg");
        click(R.id.contact_save_btn);
        rows().get(0).performClick();
        assertEquals("Dr. Berg (Kinderarzt)", field(R.id.contact_add_title_input).getText().toString());
        click(R.id.contact_save_btn);
        assertEquals("Dr. Berg", fromSearch.getTitle());
        assertEquals("Kinderarzt", fromSearch.getName());
    }

    // --- helpers ---

    private void show(String screen) {
        try {
            Fragment fragment = (Fragment) Class.forName(screen).getDeclaredConstructor().newInstance();
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Through the form, from the list on screen; back on the list afterwards. */
    private void addContact(String title, String prename, String surname, String street, String zip, String city, String phone, String note) {
        click(R.id.contact_overview_add_btn);
        type(R.id.contact_add_title_input, title);
        type(R.id.contact_add_prename_input, prename);
        type(R.id.contact_add_surname_input, surname);
        type(R.id.contact_add_street_number_input, street);
        type(R.id.contact_add_zip_input, zip);
        type(R.id.contact_add_city_input, city);
        type(R.id.contact_add_phone_input, phone);
        type(R.id.contact_add_note_input, note);
        click(R.id.contact_save_btn);
        assertEquals(OVERVIEW, current().getClass().getName());
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private View view(int id) {
        View view = current().getView().findViewById(id);
        assertNotNull(view);
        return view;
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /** Presses the view, holds it past the long-press time and lets go. */
    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private EditText field(int id) {
        return ((TextInputLayout) view(id)).getEditText();
    }

    private void type(int id, String text) {
        field(id).setText(text);
    }

    /** The contact rows of the list on screen (each row holds its label two levels down). */
    private List<View> rows() {
        List<View> labels = new ArrayList<>();
        collect(current().getView(), R.id.contact_label, labels);
        List<View> rows = new ArrayList<>();
        for (View label : labels) {
            rows.add((View) label.getParent().getParent());
        }
        return rows;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** True when a text view in the window shows the text. */
    private boolean shows(String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void dialogButton(int which) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        idle();
    }

    /** The call screen shows the section at the top, or is scrolled as far as it goes. */
    private void assertScrolledTo(int sectionId) {
        ViewGroup scroll = (ViewGroup) view(R.id.emergency_call_scrollview);
        int end = scroll.getChildAt(0).getHeight() - scroll.getHeight();
        assertTrue(end > 0);
        assertEquals(Math.min(view(sectionId).getTop(), end), scroll.getScrollY());
    }

    /** Draws the window once, which moves a smooth scroll on to where it ends. */
    private void drawFrame() {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
