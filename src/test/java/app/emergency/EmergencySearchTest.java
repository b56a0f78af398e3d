/*
 * Robolectric tests of the emergency-service search, built on SearchTestBase for the fake
 * position, the local server and the waits. Tests open a category and search by position, by zip
 * or by a contact's city. They compare the shown list with the uuids the server gives for the same
 * request parameters, which checks content and order together. Other tests cover the first-start
 * info dialog, the location permission request, positions that are too old, the radius spinner and
 * the results each mode keeps, and the map markers.
 */
package app.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.*;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.report.ReportErrorFragment;
import app.report.SearchItem;
import data.place.Clinic;
import data.place.Hospital;
import de.telsafen.barmer.kindernotfall.R;
import events.LoadingEvent;
import firstaid.EmergencyType;
import io.realm.Realm;
import model.Contact;
import search.SearchItemHandler;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Emergency-service search: categories, searches by position, zip and contact, list and map. */
@RunWith(RobolectricTestRunner.class)
public class EmergencySearchTest extends SearchTestBase {

    /**
     * Parameters of a position search as passed to serverUuids: LAT and LNG plus the radius in km.
     */
    private JSONObject around(int area) throws Exception {
        return new JSONObject().put("lat", LAT).put("lng", LNG).put("area", area);
    }

    private EditText zipField() {
        return input(activity, R.id.emergency_search_input_zip);
    }

    @Test
    public void theGridShowsFourCategoriesAndTheInfoDialogUntilDontShowAgain() {
        // Removing the flag makes the info dialog appear on this start, whatever an earlier test
        // stored.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("showAgain").commit();
        showGrid();
        // Four tiles; the surgeon tile sits at index SURGEON.
        RecyclerView grid = activity.findViewById(R.id.emergency_search_gridview);
        assertEquals(4, grid.getChildCount());
        assertEquals("Unfallchirurg", text(grid.getChildAt(SURGEON).findViewById(R.id.emergency_grid_title)));
        ((CheckBox) dialog().findViewById(R.id.emergency_search_dialog_checkbox)).setChecked(true);
        // Ticking don't-show-again and then confirming stores showAgain as false.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("showAgain", true));

        // Once Robolectric's record of dialogs is cleared, opening the grid again shows no dialog.
        ShadowAlertDialog.reset();
        showGrid();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPositionSearchesAndTheListShowsTheServersHitsInItsOrder() throws Exception {
        givePosition(0);
        EmergencySearchPagerFragment search = openSearch(PEDIATRIST);
        assertEquals("Kinderarzt", text(activity, R.id.search_type_title));
        // the pediatrist request always asks for 50 km
        awaitShown(serverUuids("pediatrists", around(50)));

        // The first hit is a Clinic, and the first row shows its title, address and distance.
        Clinic first = (Clinic) hits().get(0);
        View row = rows().getChildAt(0);
        assertEquals(first.getTitle(), text(row.findViewById(R.id.facility_title)));
        assertEquals(first.getAddress(), text(row.findViewById(R.id.facility_address)));
        // The distance string is rounded to whole km, so "2.6" shows as "Entfernung: 3 km".
        assertEquals("Entfernung: " + Math.round(Float.parseFloat(first.getDistance())) + " km",
                text(row.findViewById(R.id.facility_distance)));
        assertEquals("Aktueller Standort gefunden", text(search.currentLocationInput));

        // a late answer to another kind's search leaves the list of pediatrists as it is
        util.EventBus.post(new LoadingEvent(List.of(new Hospital()), EmergencyType.PHARMACY, 0));
        idle();
        assertTrue(hits().get(0) instanceof Clinic);
    }

    @Test
    public void anUnreachableBackendShowsTheGeneralError() throws Exception {
        // With the server stopped, the request fails. The snackbar comes asynchronously, so the
        // test waits for it before reading the text.
        server.stop();
        givePosition(0);
        openSearch(HOSPITAL);
        await(() -> snackbarText() != null);
        assertEquals("Es ist ein Fehler aufgetreten. Bitte versuchen Sie es später erneut.", snackbarText());
    }

    @Test
    public void withoutPermissionTheAppAsksWithCode185AndSearchesOnceGranted() throws Exception {
        // With no position given, opening asks for fine location with request code 185, and the
        // location field says no position was found.
        EmergencySearchPagerFragment search = openSearch(HOSPITAL);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(185, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        assertEquals("Aktueller Standort nicht gefunden", text(search.currentLocationInput));

        givePosition(0);
        // Granting with the same code starts the hospital search at the default 10 km.
        activity.onRequestPermissionsResult(185, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        awaitShown(serverUuids("hospitals", around(10)));
    }

    @Test
    public void aPositionOlderThan30MinutesIsNotUsedUntilANewOneComes() throws Exception {
        // A position 31 minutes old is past the limit: no request dialog opens and the location
        // field stays empty.
        givePosition(31 * 60 * 1000L);
        EmergencySearchPagerFragment search = openSearch(HOSPITAL);
        assertNull(dialog());
        assertEquals("", text(search.currentLocationInput));

        // A fresh position, age 0, starts the search without reopening the screen.
        givePosition(0);
        awaitShown(serverUuids("hospitals", around(10)));
        assertEquals("Aktueller Standort gefunden", text(search.currentLocationInput));
    }

    @Test
    public void aZipSearchesAndAnEmptyOrShortZipSendsNothing() throws Exception {
        openSearch(HOSPITAL);
        tap(activity, R.id.emergency_search_tab_zip);
        // A three-digit zip is refused: the handler's zip stays empty, no request is made and the
        // empty view shows "no results".
        zipField().setText("101");
        tap(activity, R.id.emergency_search_reload_btn);
        assertNull(dialog());
        assertEquals("", SearchItemHandler.getInstance().zip);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_rv_emptyview).getVisibility());
        assertEquals("Keine Ergebnisse gefunden", text(activity, R.id.empty_rv_textview));

        zipField().setText("10115");
        // Setting a five-digit zip already marks zip results as pending, before reload is tapped.
        assertTrue(SearchItemHandler.getInstance().zipResultsPending);
        tap(activity, R.id.emergency_search_reload_btn);
        // A zip search sends zip and area without coordinates.
        awaitShown(serverUuids("hospitals", new JSONObject().put("zip", "10115").put("area", 10)));
    }

    @Test
    public void theContactSpinnerListsStoredContactsAndSearchesByTheChosenOnesCity() throws Exception {
        // A contact with a city only; the spinner lists it after a prompt entry, which gives the
        // count of 2.
        Contact contact = new Contact();
        contact.setSurname("Oma Hilde");
        contact.setCity("München");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(contact);
        realm.commitTransaction();

        openSearch(PHARMACY);
        tap(activity, R.id.emergency_search_tab_contact);
        Spinner spinner = activity.findViewById(R.id.emergency_search_contact_input);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Kontakt auswählen", spinner.getAdapter().getItem(0));
        spinner.setSelection(1);
        // The listener is called by hand so the choice takes effect at once.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
        tap(activity, R.id.emergency_search_reload_btn);
        // The chosen contact's city is sent under the zip key.
        awaitShown(serverUuids("pharmacies", new JSONObject().put("zip", "München").put("area", 10)));
    }

    @Test
    public void theRadiusSearchesAgainAndEachModeKeepsItsResults() throws Exception {
        givePosition(0);
        openSearch(HOSPITAL);
        awaitResults();
        ((Spinner) activity.findViewById(R.id.emergency_search_area_input)).setSelection(3);
        // Index 3 of the radius spinner is 50 km, which the handler's area confirms.
        tap(activity, R.id.emergency_search_reload_btn);
        // Kept so the list can be compared with it after switching back.
        List<String> within50 = serverUuids("hospitals", around(50));
        awaitShown(within50);
        assertEquals(50, (int) SearchItemHandler.getInstance().area);

        tap(activity, R.id.emergency_search_tab_zip);
        zipField().setText("80331");
        tap(activity, R.id.emergency_search_reload_btn);
        // The zip search uses the radius chosen on the position tab.
        awaitShown(serverUuids("hospitals", new JSONObject().put("zip", "80331").put("area", 50)));

        // back on the position tab the kept results come again, without a new request
        AlertDialog lastRequest = dialog();
        tap(activity, R.id.emergency_search_tab_location);
        // The same dialog object means no new request was made, and the list shows the 50 km hits
        // again.
        assertSame(lastRequest, dialog());
        assertEquals(within50, uuids(hits()));
    }

    @Test
    public void theMapShowsOneMarkerPerHitAndAMarkerLeadsToTheDetail() throws Exception {
        givePosition(0);
        openSearch(SURGEON);
        awaitResults();
        // The hit count is taken from the list adapter before switching to the map page.
        int hits = list().getItemCount();
        SearchItem first = (SearchItem) hits().get(0);
        tap(activity, R.id.emergency_viewpager_switchview_button);
        // The switch button moves the pager to page 1, the map.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.emergency_viewpager)).getCurrentItem());

        ViewGroup map = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.emergency_map)).getChildAt(0);
        // The map view's first child holds one child view per marker.
        ViewGroup markers = (ViewGroup) map.getChildAt(0);
        assertEquals(hits, markers.getChildCount());
        // Tapping a marker fills the bottom sheet with that hit; tapping the sheet opens its
        // detail.
        tap(markers.getChildAt(0));
        assertEquals(first.getTitle(), text(activity, R.id.emergency_map_bottom_title));
        assertEquals(first.getAddress(), text(activity, R.id.emergency_map_bottom_street));

        tap(activity, R.id.emergency_map_bottom_sheet);
        assertShown(activity, EmergencyDetailFragment.class);
        assertEquals(first.getUuid(), ((SearchItem) ((EmergencyDetailFragment) shown(activity)).emergency).getUuid());
    }

    @Test
    public void aListRowOpensTheDetailAndReportErrorOpensTheReport() throws Exception {
        givePosition(0);
        openSearch(PHARMACY);
        awaitResults();
        SearchItem first = (SearchItem) hits().get(0);
        // Kept to check, after the report closes, that this list was detached.
        RecyclerView left = rows();
        tap(activity, R.id.emergency_viewpager_report_error_button);
        assertShown(activity, ReportErrorFragment.class);

        back(activity);
        // the list the report replaced no longer hangs on the kept adapter
        assertNull(left.getAdapter());
        // A row of the new list still opens the detail of the first hit.
        tap(rows().getChildAt(0));
        assertShown(activity, EmergencyDetailFragment.class);
        assertEquals(first.getUuid(), ((SearchItem) ((EmergencyDetailFragment) shown(activity)).emergency).getUuid());
    }

    @Test
    public void aNewRadiusMarksEveryModeForANewSearchAndTheSameRadiusDoesNot() {
        EmergencySearchPagerFragment search = openSearch(HOSPITAL);
        SearchItemHandler handler = SearchItemHandler.getInstance();
        // Index 2 is 25 km; updateSearchDistance is called directly rather than through the
        // spinner listener.
        search.areaSpinner.setSelection(2);
        search.updateSearchDistance();
        assertEquals(25, (int) handler.area);
        // A changed radius sets all three flags to true, so each search mode searches again.
        assertEquals(List.of(true, true, true), List.of(handler.locationResultsPending, handler.zipSearchDone, handler.citySearchDone));
        // A second call with the same radius sets all three to false.
        search.updateSearchDistance();
        assertEquals(List.of(false, false, false), List.of(handler.locationResultsPending, handler.zipSearchDone, handler.citySearchDone));
    }
}
