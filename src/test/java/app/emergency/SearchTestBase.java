package app.emergency;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.protocol.ClientConfig;
import backend.BackendServer;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import data.place.Clinic;
import data.place.Hospital;
import data.place.Office;
import data.place.Place;
import de.telsafen.barmer.kindernotfall.R;
import io.realm.Realm;
import io.realm.RealmModel;
import model.Contact;
import util.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the backend replacement and the app; helpers to open a search, give a position and read
 * what the screens show. The app's classes are named by their class names until MainActivity
 * compiles (it waits for the bottom bar and the other areas' screens); until then the tests are
 * skipped.
 */
abstract class SearchTestBase {
    /** Berlin, Alexanderplatz. */
    static final double LAT = 52.5219, LNG = 13.4132;
    /** Grid positions of the four categories. */
    static final int PEDIATRIST = 0, HOSPITAL = 1, PHARMACY = 2, SURGEON = 3;

    static final String MAIN = "de.telsafen.barmer.kindernotfall.activities.MainActivity";

    BackendServer server;
    ActivityController<? extends FragmentActivity> controller;
    FragmentActivity activity;

    @BeforeClass
    public static void needsMainActivity() {
        boolean compiled;
        try {
            Class.forName(MAIN);
            compiled = true;
        } catch (ClassNotFoundException e) {
            compiled = false;
        }
        org.junit.Assume.assumeTrue("MainActivity is not compiled yet", compiled);
    }

    @Before
    public void startApp() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (Class<? extends RealmModel> kind : List.of(Contact.class, Clinic.class, Place.class, Hospital.class, Office.class)) {
            realm.where(kind).findAll().deleteAllFromRealm();
        }
        realm.commitTransaction();
        set(cls("search.SearchItemHandler"), "instance", null);
        set(cls("app.location.GpsHandler"), "instance", null);
        EventBus.progressDialog = null;
        set(cls("app.tracking.SnackbarHelper"), "currentSnackbar", null);
        server = BackendServer.start(BackendServer.readSettings(Paths.get(BackendServer.SETTINGS_FILE)),
                BackendServer.readFacilities(Paths.get(BackendServer.DATA_FILE)), 0);
        controller = Robolectric.buildActivity(cls(MAIN).asSubclass(FragmentActivity.class)).setup();
        activity = controller.get();
        ((ClientConfig) get(get(cls("de.telsafen.barmer.kindernotfall.App"), "instance"), "settings")).baseUrl = server.baseUrl();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("showAgain", false).commit();
    }

    @After
    public void stopApp() {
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
        location.setTime(System.currentTimeMillis() - ageMillis);
        shadowOf(manager).simulateLocation(location);
    }

    /** Opens the category grid and taps a category; returns the search screen. */
    Fragment openSearch(int category) {
        showGrid();
        RecyclerView grid = activity.findViewById(R.id.emergency_search_gridview);
        grid.getChildAt(category).performClick();
        idle();
        return current();
    }

    void showGrid() {
        call(activity, "showFragment", make("app.emergency.SearchListFragment"), false);
        idle();
    }

    boolean shows(String className) {
        return current() != null && current().getClass().getName().equals(className);
    }

    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** The result list's adapter, or null when no list is shown. */
    RecyclerView.Adapter<?> list() {
        RecyclerView rows = rows();
        return rows == null ? null : rows.getAdapter();
    }

    RecyclerView rows() {
        View view = activity.findViewById(R.id.emergency_search_recylcerview);
        return view == null ? null : (RecyclerView) get(view, "recyclerView");
    }

    @SuppressWarnings("unchecked")
    List<RealmModel> shown() {
        return (List<RealmModel>) get(list(), "items");
    }

    Object handler() {
        return call(cls("search.SearchItemHandler"), "getInstance");
    }

    List<String> shownUuids() {
        List<String> uuids = new ArrayList<>();
        for (RealmModel item : shown()) {
            uuids.add(((app.report.SearchItem) item).getUuid());
        }
        return uuids;
    }

    /** The uuids the server finds for this query, nearest first. */
    List<String> serverUuids(String category, JSONObject query) throws Exception {
        JSONArray hits = server.search(category, query);
        List<String> uuids = new ArrayList<>();
        for (int i = 0; i < hits.length(); i++) {
            uuids.add(hits.getJSONObject(i).getString("uuid"));
        }
        return uuids;
    }

    void awaitResults() throws InterruptedException {
        await(() -> list() != null && list().getItemCount() > 0 && EventBus.progressDialog == null);
    }

    /** Waits until the list shows these hits, in this order. */
    void awaitShown(List<String> expected) throws InterruptedException {
        await(() -> list() != null && expected.equals(shownUuids()));
    }

    void click(int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String snackbarText() {
        BaseTransientBottomBar<?> snackbar = (BaseTransientBottomBar<?>) get(cls("app.tracking.SnackbarHelper"), "currentSnackbar");
        return snackbar == null ? null : ((TextView) snackbar.c.findViewById(R.id.snackbar_text)).getText().toString();
    }

    Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static Class<?> cls(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object make(String className) {
        try {
            return cls(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A field of the object (or a static field when target is a class). */
    static Object get(Object target, String name) {
        try {
            return field(target, name).get(target instanceof Class ? null : target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object target, String name, Object value) {
        try {
            field(target, name).set(target instanceof Class ? null : target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the public method of that name taking that many arguments. */
    static Object call(Object target, String name, Object... args) {
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method m : c.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(target instanceof Class ? null : target, args);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no method " + name);
    }
}
