/*
 * Robolectric tests for the third tab: the overview's safety pages, each a WebView loading an HTML
 * asset, and the checklists built from JSON assets, whose ticks are kept in the default shared
 * preferences. A checklist screen lists groups in checklist_container; each group has a group
 * check box, a title container that opens it, and checkbox_group_container holding item rows, some
 * of which are sub-groups with their own box and container. group, items, groupBox and itemBox
 * walk that tree by view id, so they depend on those layout ids. Expected titles and counts are
 * read from the assets themselves, and group views are checked to leave the default EventBus when
 * replaced or left.
 */
package content;

import static testing.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.checklists.ChecklistFragment;
import app.checklists.HomeChecklistFragment;
import app.checklists.KitaChecklistFragment;
import app.checklists.SafeSleepFragment;
import app.checklists.SchoolChecklistFragment;
import app.content.FirstAidContentFragment;
import app.prevent.HtmlContentFragment;
import app.prevent.PreventFragment;
import app.prevention.PreventionOverviewFragment;
import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.activities.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The prevention tab: the safety pages and the checklists with their kept ticks. */
@RunWith(RobolectricTestRunner.class)
public class PreventionTest {
    /**
     * One list id serves the safety page overview, the checklist overview and the tab's list, so
     * LIST is valid on each of those screens.
     */
    private static final int LIST = R.id.first_aid_general_overview_recylcerview;

    /**
     * Every prevention test starts from a fresh activity with the third tab's fragment in the
     * content area.
     */
    private static MainActivity startInPrevention() {
        MainActivity activity = start();
        tap(activity, R.id.tab_container_3);
        assertShown(activity, PreventFragment.class);
        return activity;
    }

    /** From the start to checklist row (0 Kita, 1 school, 2 home, 3 safe sleep). */
    private static MainActivity openChecklist(int row) {
        // Going through the checklist overview first means back returns to that list, which the
        // reopening test relies on.
        MainActivity activity = startInPrevention();
        tap(activity, R.id.prevent_checklist_btn);
        tapRow(activity, LIST, row);
        return activity;
    }

    /**
     * Group i is child i of the checklist container, counting only the children that are laid out.
     */
    private static ViewGroup group(MainActivity activity, int i) {
        return (ViewGroup) list(activity, R.id.checklist_container).getChildAt(i);
    }

    private static ViewGroup items(ViewGroup group) {
        return group.findViewById(R.id.checkbox_group_container);
    }

    private static CheckBox groupBox(ViewGroup group) {
        return group.findViewById(R.id.checkbox_group_main);
    }

    /**
     * Item row i must hold a checkbox_main; for a row without one, findViewById returns null.
     */
    private static CheckBox itemBox(ViewGroup group, int i) {
        return items(group).getChildAt(i).findViewById(R.id.checkbox_main);
    }

    @Test
    public void overviewOpensEverySafetyPage() throws IOException {
        MainActivity activity = startInPrevention();
        tap(activity, R.id.prevent_prevent_btn);
        assertShown(activity, PreventionOverviewFragment.class);
        // Eight safety pages are expected, and the loop below visits each of them.
        assertEquals(8, list(activity, LIST).getChildCount());
        for (int i = 0; i < 8; i++) {
            // The row title is read before the tap, while the list is on screen, to compare it
            // with the page header afterwards.
            String title = text(list(activity, LIST).getChildAt(i).findViewById(R.id.symptome_title));
            tapRow(activity, LIST, i);
            assertShown(activity, HtmlContentFragment.class);
            assertEquals(title, text(activity, R.id.html_content_header_title));
            assertNotNull(((ImageView) activity.findViewById(R.id.html_content_header_icon)).getDrawable());
            // The WebView's last loaded URL must point into the safety pages folder of the assets.
            String url = shadowOf((WebView) activity.findViewById(R.id.content_webview)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("file:///android_asset/content/prevent/safety_everywhere/"));
            assertTrue(asset(activity, url.substring("file:///android_asset/".length())).contains("<h1>" + title + "</h1>"));
            // back returns to the overview so the next row can be tapped.
            back(activity);
        }
    }

    @Test
    public void everyChecklistOpensWithTheGroupsOfItsFile() throws Exception {
        MainActivity activity = startInPrevention();
        tap(activity, R.id.prevent_checklist_btn);
        assertShown(activity, ChecklistFragment.class);
        // pages and files are parallel: row i must open pages.get(i), built from files[i].json.
        List<Class<? extends Fragment>> pages = List.of(KitaChecklistFragment.class, SchoolChecklistFragment.class,
                HomeChecklistFragment.class, SafeSleepFragment.class);
        String[] files = {"sichere_kita", "sichere_schule", "sicheres_zuhause", "sichere_schlafumgebung"};
        for (int i = 0; i < 4; i++) {
            String title = text(list(activity, LIST).getChildAt(i).findViewById(R.id.checklist_title));
            tapRow(activity, LIST, i);
            assertShown(activity, pages.get(i));
            assertEquals(title, text(activity, R.id.checklist_header_title));
            JSONArray groups = new JSONArray(asset(activity, "content/prevent/checklists/" + files[i] + ".json"));
            // The screen must show one group view per entry of the JSON array.
            assertEquals(groups.length(), list(activity, R.id.checklist_container).getChildCount());
            // Only the first group's title is compared with its JSON "title".
            assertEquals(groups.getJSONObject(0).getString("title"), text(group(activity, 0).findViewById(R.id.checkbox_group_title)));
            back(activity);
        }
    }

    @Test
    public void tickedItemsAreKeptWhenTheChecklistIsReopened() {
        MainActivity activity = openChecklist(0);
        // Group 0 is opened by its title container, item 0 is ticked by its title and item 1 by
        // its click helper, so both views must tick as well as the box itself.
        tap(group(activity, 0).findViewById(R.id.checkbox_group_title_container));
        tap(items(group(activity, 0)).getChildAt(0).findViewById(R.id.checkbox_title_main));
        tap(items(group(activity, 0)).getChildAt(1).findViewById(R.id.checkBoxClickHelper));
        // One of these ticks must be stored as true in the default shared preferences under the
        // key shown, so it outlives the screen.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("sichere_kita_0000-0001", false));
        back(activity);
        // Reopening builds a new screen, which must read the kept ticks back.
        tapRow(activity, LIST, 0);
        assertTrue(itemBox(group(activity, 0), 0).isChecked());
        assertTrue(itemBox(group(activity, 0), 1).isChecked());
        // The group box follows from the kept item ticks, while the untouched group 1 stays
        // unticked.
        assertTrue(groupBox(group(activity, 0)).isChecked());
        assertFalse(groupBox(group(activity, 1)).isChecked());
    }

    @Test
    public void groupBoxTicksAndUnticksItsItems() {
        MainActivity activity = openChecklist(1);
        ViewGroup group = group(activity, 1);
        // Ticking the group box of the school checklist's group 1 ticks its items; the second tap
        // unticks them.
        tap(groupBox(group));
        // The count is checked after each tap, so ticking must neither add nor drop item rows.
        assertEquals(2, items(group).getChildCount());
        assertTrue(itemBox(group, 0).isChecked());
        assertTrue(itemBox(group, 1).isChecked());
        tap(groupBox(group));
        assertEquals(2, items(group).getChildCount());
        assertFalse(itemBox(group, 0).isChecked());
        assertFalse(itemBox(group, 1).isChecked());
    }

    @Test
    public void groupBoxFollowsItsItems() {
        MainActivity activity = openChecklist(3);
        ViewGroup group = group(activity, 2);
        // In the safe sleep checklist's group 2, one ticked item leaves the group box unticked and
        // ticking the second ticks it; unticking the first unticks the group again but leaves the
        // second ticked.
        tap(itemBox(group, 0));
        assertFalse(groupBox(group).isChecked());
        tap(itemBox(group, 1));
        assertTrue(groupBox(group).isChecked());
        tap(itemBox(group, 0));
        assertFalse(groupBox(group).isChecked());
        assertTrue(itemBox(group, 1).isChecked());
    }

    @Test
    public void subGroupBoxTicksItsItems() {
        MainActivity activity = openChecklist(2);
        // Child 2 of group 0 in the home checklist is a sub-group row with its own box and item
        // container.
        ViewGroup kitchen = (ViewGroup) items(group(activity, 0)).getChildAt(2);
        tap(kitchen.findViewById(R.id.checkbox_sub_group_main));
        ViewGroup kitchenItems = kitchen.findViewById(R.id.checkbox_sub_group_container);
        assertEquals(2, kitchenItems.getChildCount());
        assertTrue(((CheckBox) kitchenItems.getChildAt(0).findViewById(R.id.checkbox_main)).isChecked());
        assertTrue(((CheckBox) kitchenItems.getChildAt(1).findViewById(R.id.checkbox_main)).isChecked());
        // Ticking the sub-group ticks its two items but not the box of the group that contains it.
        assertFalse(groupBox(group(activity, 0)).isChecked());
    }

    @Test
    public void groupsLeaveTheBusWhenTheirViewsGo() {
        MainActivity activity = openChecklist(2);
        ViewGroup group = group(activity, 0);
        // The view at index 2 is kept before the group box tap; after the tap index 2 holds
        // another view, and only that new view may still be on the EventBus.
        View kitchen = items(group).getChildAt(2);
        tap(groupBox(group));
        View shownKitchen = items(group).getChildAt(2);
        assertFalse(EventBus.getDefault().isRegistered(kitchen));
        assertTrue(EventBus.getDefault().isRegistered(shownKitchen));
        // After leaving the screen neither the group nor the current sub-group view may stay
        // registered, since a registered subscriber keeps receiving posted events.
        back(activity);
        assertFalse(EventBus.getDefault().isRegistered(group));
        assertFalse(EventBus.getDefault().isRegistered(shownKitchen));
    }

    @Test
    public void openingAGroupClosesTheOthers() {
        MainActivity activity = openChecklist(0);
        // Opening one group hides the open one: its item container goes from VISIBLE to GONE.
        tap(group(activity, 0).findViewById(R.id.checkbox_group_title_container));
        assertEquals(View.VISIBLE, items(group(activity, 0)).getVisibility());
        tap(group(activity, 1).findViewById(R.id.checkbox_group_title_container));
        assertEquals(View.VISIBLE, items(group(activity, 1)).getVisibility());
        assertEquals(View.GONE, items(group(activity, 0)).getVisibility());
    }

    @Test
    public void theLinksOfAPreventionPageOpenTheirScreensAndBackReturns() throws IOException {
        MainActivity activity = startInPrevention();
        tap(activity, R.id.prevent_prevent_btn);
        tapRow(activity, LIST, 0);
        Matcher link = Pattern.compile("href=\"(kindernotfall://[^\"]+)\">([^<]+)<")
                .matcher(asset(activity, "content/prevent/safety_everywhere/preventionIsNecessary.html"));
        // screens and titles follow the order of the links in the HTML file: link i must open
        // screens.get(i), whose header view titles[i] shows the link text.
        List<Class<? extends Fragment>> screens = List.of(SafeSleepFragment.class, ChecklistFragment.class,
                FirstAidContentFragment.class, HtmlContentFragment.class);
        int[] titles = {R.id.checklist_header_title, R.id.headerTextView, R.id.html_content_header_title, R.id.html_content_header_title};
        for (int i = 0; i < 4; i++) {
            assertTrue(link.find());
            WebView page = activity.findViewById(R.id.content_webview);
            // The link is handed to the page's WebViewClient as a load of that URL would be; idle
            // then runs the navigation it triggers.
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
            idle();
            assertShown(activity, screens.get(i));
            assertEquals(link.group(2), text(activity, titles[i]));
            // The last two targets (i = 2 and 3) also load an HTML asset, whose h1 must equal the
            // link text.
            if (i >= 2) {
                String url = shadowOf((WebView) activity.findViewById(R.id.content_webview)).getLastLoadedUrl();
                assertTrue(asset(activity, url.substring("file:///android_asset/".length())).contains("<h1>" + link.group(2) + "</h1>"));
            }
            back(activity);
            assertShown(activity, HtmlContentFragment.class);
            // back must restore the prevention page the links came from, with its header title.
            assertEquals("Vorbeugen ist wichtig", text(activity, R.id.html_content_header_title));
        }
        // The file must hold exactly four such links.
        assertFalse(link.find());
    }
}
