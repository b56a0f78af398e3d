/*
 * Gives search tests a shared fixture. Before each test it empties the stored facility tables and
 * drops the static instances left by earlier tests. It then starts the replacement backend from
 * its settings and data files, launches the main activity and points the app's base URL at that
 * server; after each test both are torn down. Subclasses call givePosition to feed a fixed Berlin
 * position and openSearch to reach a category's search screen. They then wait with awaitResults or
 * awaitShown and compare hits with serverUuids to check the order against what the server itself
 * returns.
 */
package app.emergency;

import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.*;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FacilityListAdapter;
import app.location.GpsHandler;
import app.tracking.SnackbarHelper;
import backend.BackendServer;
import com.google.android.material.snackbar.Snackbar;
import data.place.Clinic;
import data.place.Hospital;
import data.place.Office;
import data.place.Place;
import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.activities.MainActivity;
import de.telsafen.barmer.kindernotfall.uielements.EmptyRecyclerView;
import io.realm.Realm;
import io.realm.RealmModel;
import model.Contact;
import search.SearchItemHandler;
import util.EventBus;

import java.nio.file.Paths;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

/** Starts the backend replacement and the app; helpers to open a search, give a position and read the hits. */
abstract class SearchTestBase {
    /** Berlin, Alexanderplatz. */
    static final double LAT = 52.5219, LNG = 13.4132;
    /** Grid positions of the four categories. */
    static final int PEDIATRIST = 0, HOSPITAL = 1, PHARMACY = 2, SURGEON = 3;

    /**
     * Created anew in startApp for every test and stopped in stopApp, so each test has its own
     * server and data.
     */
    BackendServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startApp() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // Every stored model kind is cleared in one transaction, so hits stored by a previous
        // test's search cannot show up in this test's list.
        realm.beginTransaction();
        for (Class<? extends RealmModel> kind : List.of(Contact.class, Clinic.class, Place.class, Hospital.class, Office.class)) {
            realm.where(kind).findAll().deleteAllFromRealm();
        }
        realm.commitTransaction();
        // These static instances would otherwise carry the previous test's handler, dialog and
        // snackbar into this one; awaitResults relies on EventBus.progressDialog being null when
        // no loading dialog is open.
        SearchItemHandler.instance = null;
        GpsHandler.instance = null;
        EventBus.progressDialog = null;
        SnackbarHelper.currentSnackbar = null;
        server = BackendServer.start(BackendServer.readSettings(Paths.get(BackendServer.SETTINGS_FILE)),
                BackendServer.readFacilities(Paths.get(BackendServer.DATA_FILE)), 0);
        controller = launch();
        activity = controller.get();
        // Set after launch, so every request made from here on goes to this test's server rather
        // than to the address in the settings.
        App.instance.settings.baseUrl = server.baseUrl();
        // commit writes synchronously, so showAgain is already false when the test opens its first
        // screen.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("showAgain", false).commit();
    }

    @After
    public void stopApp() {
        // The activity is run down through pause, stop and destroy before its server goes away.
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Location permission, location on, and a position of the given age. */
    void givePosition(long ageMillis) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = activity.getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        // The fix is stamped ageMillis in the past: 0 gives a fresh position, and a large value
        // gives an old one.
        location.setTime(System.currentTimeMillis() - ageMillis);
        shadowOf(manager).simulateLocation(location);
    }

    /** Opens the category grid and taps a category; returns the search screen. */
    EmergencySearchPagerFragment openSearch(int category) {
        showGrid();
        // category is both the grid position and one of PEDIATRIST, HOSPITAL, PHARMACY or SURGEON;
        // the tap replaces the grid with the search pager, which shown then returns.
        tapRow(activity, R.id.emergency_search_gridview, category);
        return (EmergencySearchPagerFragment) shown(activity);
    }

    void showGrid() {
        show(activity, new SearchListFragment());
    }

    /** The result list's adapter, or null when no list is shown. */
    RecyclerView.Adapter<?> list() {
        RecyclerView rows = rows();
        return rows == null ? null : rows.getAdapter();
    }

    RecyclerView rows() {
        EmptyRecyclerView view = activity.findViewById(R.id.emergency_search_recylcerview);
        // The layout's EmptyRecyclerView wraps the real list; the result is null until a search
        // screen with that view is shown.
        return view == null ? null : view.recyclerView;
    }

    /** The hits the list shows. */
    List<RealmModel> hits() {
        // Assumes the adapter is a FacilityListAdapter, and fails with a NullPointerException when
        // no list is shown.
        return ((FacilityListAdapter) list()).items;
    }

    /** The uuids the server finds for this query, nearest first. */
    List<String> serverUuids(String category, JSONObject query) throws Exception {
        return uuids(server.search(category, query));
    }

    void awaitResults() throws InterruptedException {
        // The wait ends only when the list has rows and the loading dialog is gone, so a list that
        // is still filling while the dialog shows keeps it waiting.
        await(() -> list() != null && list().getItemCount() > 0 && EventBus.progressDialog == null);
    }

    /** Waits until the list shows these hits, in this order. */
    void awaitShown(List<String> expected) throws InterruptedException {
        // The uuids are compared in order, so the same hits in another order keep it waiting.
        await(() -> list() != null && expected.equals(uuids(hits())));
    }

    String snackbarText() {
        Snackbar snackbar = SnackbarHelper.currentSnackbar;
        // Null when no snackbar is current; otherwise the text of that snackbar's snackbar_text
        // view.
        return snackbar == null ? null : text(snackbar.view.findViewById(R.id.snackbar_text));
    }
}
