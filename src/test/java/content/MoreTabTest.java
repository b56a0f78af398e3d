/*
 * Robolectric tests that open the fourth tab, pick one of its rows and check what each sub-screen
 * does. Links first show a confirm dialog and only then start a VIEW intent, tracked taps add a
 * dispatch to the Tealium instance named "main", and the mail, dial and web entries start the
 * matching intents. Every test starts a fresh activity through openMoreRow, so no screen state
 * carries over between tests. The Screens helpers idle the main looper after each tap, so
 * fragments and dialogs are in place before the next assertion reads them.
 */
package content;

import static testing.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ListView;
import android.widget.TextView;

import app.about.OrganizationInfoFragment;
import app.accessibility.AccessibilityFragment;
import app.info.InsurerInfoFragment;
import app.privacy.PrivacyFragment;
import build.BuildInfo;
import com.tealium.internal.data.Dispatch;
import com.tealium.library.Tealium;
import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.activities.MainActivity;
import more.MoreFragment;
import ui.imprint.ImprintFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The more tab: insurer info, aid organisation, accessibility, imprint and privacy. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    /** From the start to the more tab's row (1 insurer ... 5 privacy). */
    private static MainActivity openMoreRow(int row) {
        MainActivity activity = start();
        tap(activity, R.id.tab_container_4);
        assertShown(activity, MoreFragment.class);
        // The list must have six children laid out before a row is tapped; callers pass 1 to 5, so
        // index 0 is never tapped here.
        assertEquals(6, list(activity, R.id.tab_more_recylcerview).getChildCount());
        tapRow(activity, R.id.tab_more_recylcerview, row);
        return activity;
    }

    /** Confirms the open link dialog; the browser intent must carry the link. */
    private static void confirmLink(MainActivity activity, String link) {
        // answer asserts the dialog is showing, so a link tap that opened no dialog fails here;
        // the browser intent is read only after the positive button is pressed.
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent intent = started(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // getDataString compares the whole URI text, so the link resource must match exactly.
        assertEquals(link, intent.getDataString());
    }

    /**
     * Reads the name of the newest dispatch; with no dispatch yet, size() - 1 is -1 and get
     * throws.
     */
    private static String lastEvent() {
        List<Dispatch> dispatches = Tealium.getInstance("main").getDispatches();
        return dispatches.get(dispatches.size() - 1).getName();
    }

    @Test
    public void insurerRowsOpenTheirOwnLinkAndTrackIt() {
        MainActivity activity = openMoreRow(1);
        assertShown(activity, InsurerInfoFragment.class);
        // rows, links and events are parallel arrays: index i pairs a tapped view with its link
        // resource and its event suffix, e.g. i = 5 taps serviceAppLayout, expects the suffix
        // "_service_app" and opens the service app link, so all three must keep one length and
        // order.
        int[] rows = {R.id.info_barmer_field_1_barmer_textview, R.id.info_barmer_field_2_link_1_family,
                R.id.info_barmer_field_2_link_2_bonus, R.id.info_barmer_field_4_health_start,
                R.id.info_barmer_field_5_advantages, R.id.serviceAppLayout, R.id.teleDoktorLayout};
        int[] links = {R.string.info_barmer_field_1_barmer_link, R.string.info_barmer_field_2_barmer_link_1_family,
                R.string.info_barmer_field_2_barmer_link_2_bonus, R.string.info_barmer_field_4_barmer_link_children,
                R.string.info_barmer_field_5_barmer_link_advantages, R.string.info_barmer_field_3_app_service_link,
                R.string.info_barmer_field_3_app_teledoktor_link};
        String[] events = {"_musterkasse", "_musterkasse_familien", "_musterkasse_bonusprogramm",
                "_musterkasse_kinderthemenbereich", "_musterkasse_mitglied_werden", "_service_app", "_teledotkor_app"};
        for (int i = 0; i < rows.length; i++) {
            tap(activity, rows[i]);
            // The event is checked before the dialog is answered, so tracking must happen on the
            // tap itself, not on confirmation.
            assertEquals("kindernotfall-app/mehr/infos_der_musterkasse/" + events[i], lastEvent());
            // confirmLink also takes the intent off the queue of started activities, so the next
            // round reads only the intent of its own tap.
            confirmLink(activity, activity.getString(links[i]));
        }
    }

    @Test
    public void abortingTheLinkDialogOpensNothing() {
        MainActivity activity = openMoreRow(1);
        tap(activity, R.id.info_barmer_field_2_link_2_bonus);
        // After the negative button the dialog must be closed and started must return null,
        // meaning no activity was queued.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertNull(started(activity));
    }

    @Test
    public void organizationPageShowsItsTextAndLink() {
        MainActivity activity = openMoreRow(2);
        assertShown(activity, OrganizationInfoFragment.class);
        // The sub-screen keeps the tab's own toolbar title.
        assertEquals("Mehr", toolbarTitle(activity));
        // showsText also requires the view to be shown, so a hidden copy of the text would not
        // count.
        assertTrue(showsText(activity, activity.getString(R.string.organization_info_title)));
        assertTrue(showsText(activity, activity.getString(R.string.organization_info_text)));
        tap(activity, R.id.organization_info_link);
        confirmLink(activity, activity.getString(R.string.organization_info_link_value));
    }

    @Test
    public void accessibilityLinkAndMailButtons() {
        MainActivity activity = openMoreRow(3);
        assertShown(activity, AccessibilityFragment.class);
        tap(activity, R.id.accessibility_link_button);
        confirmLink(activity, activity.getString(R.string.accessibility_link));

        // The package manager is given an activity that accepts SENDTO in the default category
        // with the mailto scheme, so a lookup for a mail handler finds one before the mail button
        // is tapped.
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, filter);
        tap(activity, R.id.accessibility_mail_button);
        Intent intent = started(activity);
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // The URI holds only the scheme; the address travels in EXTRA_EMAIL and the subject in
        // EXTRA_SUBJECT.
        assertEquals("mailto:", intent.getDataString());
        assertArrayEquals(new String[]{activity.getString(R.string.accessibility_mail_address)},
                intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.accessibility_mail_subject), intent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** The intent inside the chooser that a tap on the entry opens. */
    private static Intent chosen(MainActivity activity, int entry) {
        // The entry must start a chooser; the intent wrapped in its EXTRA_INTENT is returned, and
        // it is null when the chooser carries none, which fails at the caller's first check.
        tap(activity, entry);
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void imprintEntriesOpenMailPhoneAndWeb() {
        MainActivity activity = openMoreRow(4);
        assertShown(activity, ImprintFragment.class);
        // endsWith means nothing may follow the build date in the device info text.
        assertTrue(text(activity, R.id.imprint_developer_device_infos).endsWith("Build-Datum: " + BuildInfo.buildDate));

        Intent mail = chosen(activity, R.id.imprint_barmer_email);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        // message/rfc822 is the MIME type of a mail message, which limits the chooser to mail
        // apps.
        assertArrayEquals(new String[]{"service@example.de"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        Intent dial = chosen(activity, R.id.imprint_juh_phone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+49 30 1234567", dial.getDataString());

        Intent web = chosen(activity, R.id.imprint_developer_web);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.example.com", web.getDataString());
    }

    @Test
    public void privacyShowsItsTextDialsAndOffersTheTrackingLinks() {
        MainActivity activity = openMoreRow(5);
        assertShown(activity, PrivacyFragment.class);
        TextView address = activity.findViewById(R.id.privacyAddressTextView);
        // The address text must begin with these two lines; the phone number in it is expected to
        // be the only link span.
        assertTrue(address.getText().toString().startsWith("Krankenkasse\nMusterstraße 1"));
        // The cast requires styled text; a plain String would fail here, and getSpans over the
        // whole length must find exactly one URLSpan.
        URLSpan[] phone = ((Spanned) address.getText()).getSpans(0, address.length(), URLSpan.class);
        assertEquals(1, phone.length);
        // Clicking a URLSpan starts a VIEW intent for its URL from the view's context, so only the
        // tel scheme of that intent is checked.
        phone[0].onClick(address);
        Intent dial = started(activity);
        assertEquals("tel", dial.getData().getScheme());

        tap(activity, R.id.privacy_tracking_content);
        // The tracking entry opens a list dialog; its ListView is found by walking the dialog's
        // window and taking the first match.
        ListView choices = (ListView) find(dialog().getWindow().getDecorView(), view -> view instanceof ListView).get(0);
        assertEquals("Econda", choices.getAdapter().getItem(0));
        assertEquals("Widerruf", choices.getAdapter().getItem(1));
        // Position 1 picks the second entry; idle lets the click's work run before the started
        // intent is read.
        choices.performItemClick(null, 1, 1);
        idle();
        Intent link = started(activity);
        assertEquals(activity.getString(R.string.privacy_tracking_econda_link), link.getDataString());
    }
}
