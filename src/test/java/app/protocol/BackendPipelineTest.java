/*
 * Tests a backend request end to end against a replacement server, started before each test from
 * the shared settings and facility data files. It covers the app's ClientConfig at start-up and
 * feedback requests that are signed, sent and answered: plain, encrypted, rejected, with a wrong
 * key or with no network. It also checks that search answers land in Realm and in a LoadingEvent,
 * that populate tasks replace the stored places, and that the server searches by distance and by
 * city. Answers arrive asynchronously, so a Screen subscriber collects LoadingEvents,
 * feedbackResults collects the feedback callbacks, and the tests poll with await; send always
 * re-points the base URL to the running server first.
 */
package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.await;
import static testing.Screens.launch;
import static testing.Screens.uuids;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.databinding.ApiRequest;

import app.populate.HospitalPopulateTask;
import app.populate.SpecialistPopulateTask;
import app.requests.FeedbackRequest;

import backend.BackendServer;

import data.place.Clinic;
import data.place.Hospital;
import data.place.Office;
import data.place.Place;

import de.telsafen.barmer.kindernotfall.App;

import events.LoadingEvent;

import firstaid.EmergencyType;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import search.SearchItemHandler;

import util.EventBus;

/** Backend requests: start-up configuration, sending, answers, storing, and the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BackendPipelineTest {

    /** Berlin, Alexanderplatz. */
    private static final double LAT = 52.5219, LNG = 13.4132;

    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * Each request built by feedback() appends its success flag here, so the list keeps the order
     * in which the callbacks ran.
     */
    private final List<Boolean> feedbackResults = new ArrayList<>();
    private final Screen screen = new Screen();
    private Properties settings;
    private BackendServer server;
    private ClientConfig config;

    /**
     * Registered on the event bus for each test; it keeps every LoadingEvent, so tests can wait on
     * the count and then check each event's type, source id and results.
     */
    public static class Screen {
        public final List<LoadingEvent> events = new ArrayList<>();

        @Subscribe
        public void onLoaded(LoadingEvent event) {
            events.add(event);
        }
    }

    @Before
    public void startServerAndClient() throws Exception {
        // Kept so the start-up test can compare the file's values with what the app read.
        settings = BackendServer.readSettings(Paths.get(BackendServer.SETTINGS_FILE));
        server = BackendServer.start(settings, BackendServer.readFacilities(Paths.get(BackendServer.DATA_FILE)), 0);
        // The live object the app sends with, so a test that changes its baseUrl or secretKey
        // changes the requests the app makes.
        config = app.settings;
        EventBus.register(screen);
    }

    @After
    public void stop() {
        // Unregistering keeps this test's Screen from collecting the events of later tests.
        EventBus.unregister(screen);
        server.stop();
    }

    @Test
    public void startUpFillsClientConfigFromTheSettingsFile() {
        ClientConfig started = app.settings;
        assertSame(started, ClientConfig.instance);
        assertSame(app, started.application);
        assertEquals(settings.getProperty("base_url"), started.baseUrl);
        assertTrue(started.baseUrl.startsWith("http://127.0.0.1:"));
        assertEquals(settings.getProperty("app_token"), started.appToken);
        assertEquals(settings.getProperty("secret_key"), started.secretKey);
        // Sending needs the request queue, so the start-up configuration must already have created
        // it.
        assertNotNull(started.getRequestSender().requestQueue);
    }

    @Test
    public void feedbackIsSignedSentAndRecorded() throws Exception {
        send(feedback("c63be5a9-ce9c-42e4-aafb-e06257ffbbaa", "address"));
        // The answer comes back on another thread, so the test polls until the callback has
        // recorded a result.
        await(() -> !feedbackResults.isEmpty());

        assertEquals(List.of(true), feedbackResults);
        // The server keeps every accepted feedback post; index 0 is the one just sent, with its
        // endpoint, the request body under data and a non-empty guid.
        JSONObject post = server.feedback.get(0);
        assertEquals("core/Feedback.json", post.getString("endpoint"));
        assertEquals("c63be5a9-ce9c-42e4-aafb-e06257ffbbaa", post.getJSONObject("data").getString("uuid"));
        assertEquals("address", post.getJSONObject("data").getJSONArray("feedbackTypes").getString(0));
        assertFalse(post.getString("guid").isEmpty());
    }

    @Test
    public void encryptedAnswerIsReadAndAFailAnswerGoesToFail() throws Exception {
        // The server encrypts its answers from here on, so the true result shows that the client
        // decoded them.
        server.encryptAnswers = true;
        send(feedback("c63be5a9-ce9c-42e4-aafb-e06257ffbbaa", "identity"));
        // An empty uuid is refused with code 422, which the request logs and reports to its
        // callback as false.
        send(feedback("", "identity"));
        await(() -> feedbackResults.size() == 2);

        assertEquals(List.of(true, false), feedbackResults);
        // logged matches only the start of a log line, so any text after the code is free.
        assertTrue(logged("onFail code: 422"));
    }

    @Test
    public void searchRequestOfEachCategoryEndsInRealmAndInALoadingEvent() throws Exception {
        String[] categories = {"surgery", "pediatrists", "hospitals", "pharmacies"};
        Class<?>[] models = {Office.class, Clinic.class, Place.class, Hospital.class};
        // the search screen's handler sends the requests, its loading dialog on the app's activity
        launch();
        config.baseUrl = server.baseUrl();
        SearchItemHandler handler = new SearchItemHandler();
        // EmergencyType.values() pairs each index with the arrays above: 0 is surgery and Office,
        // 1 pediatrists and Clinic, 2 hospitals and Place, 3 pharmacies and Hospital.
        for (int i = 0; i < 4; i++) {
            handler.searchCriteria = EmergencyType.values()[i];
            assertTrue(handler.startRequest(LAT, LNG, null, 3));
            // The lambda needs an effectively final copy; after request i, exactly i + 1 events
            // must have arrived.
            int received = i + 1;
            await(() -> screen.events.size() == received);

            LoadingEvent event = screen.events.get(i);
            assertTrue(event.loaded);
            assertEquals(EmergencyType.values()[i], event.type);
            assertEquals(1, event.sourceId);
            // a pediatrist search always asks for 50 km
            JSONObject query = new JSONObject().put("lat", LAT).put("lng", LNG).put("area", i == 1 ? 50 : 3);
            List<String> expected = uuids(server.search(categories[i], query));
            assertFalse(expected.isEmpty());
            assertEquals(expected, uuids(event.results));
            // The stored rows of the category's model must hold the same uuids in the same order,
            // so storing keeps the server's order.
            assertEquals(expected, uuids(Realm.getDefaultInstance().where((Class<RealmModel>) models[i]).findAll()));
        }
    }

    @Test
    public void populateTasksReplaceTheStoredPlacesOfTheirKind() throws Exception {
        Place stale = new Place();
        stale.identifier = "stale";
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The stale Place is stored first; afterwards only the hospitals' uuids remain, which
        // shows that the task deleted the earlier places of its kind.
        realm.copyToRealm(new RealmList<>(stale));
        realm.commitTransaction();
        // Counted after this test's own instance is open, so any instance a task leaves open would
        // raise the count.
        int open = Realm.getGlobalInstanceCount();
        JSONObject berlin = new JSONObject().put("lat", LAT).put("lng", LNG).put("area", 10);
        JSONArray hospitals = server.search("hospitals", berlin);
        JSONArray pediatrists = server.search("pediatrists", berlin);

        // Both tasks get 2 and 0, and the hospital event's sourceId is checked below as 2.
        new HospitalPopulateTask(hospitals, 2, 0).execute();
        new SpecialistPopulateTask(pediatrists, 2, 0).execute();
        // Each task posts one LoadingEvent when it is done; the checks below expect the hospital
        // event first.
        await(() -> screen.events.size() == 2);

        // each task closes the instance it opened
        assertEquals(open, Realm.getGlobalInstanceCount());
        assertEquals(uuids(hospitals), uuids(realm.where(Place.class).findAll()));
        assertEquals(EmergencyType.HOSPITAL, screen.events.get(0).type);
        assertEquals(2, screen.events.get(0).sourceId);
        Clinic clinic = realm.where(Clinic.class).findAll().get(0);
        JSONObject first = pediatrists.getJSONObject(0);
        // The clinic's title is "Dr. med. " plus forename and name, and its distance is the JSON
        // double written as a string, so 1.2 becomes "1.2".
        assertEquals("Dr. med. " + first.getString("forename") + " " + first.getString("name"), clinic.getTitle());
        assertEquals(first.getJSONObject("address").getString("zipCode"), clinic.getZipCode());
        assertEquals(first.getString("phone"), clinic.getPhone());
        assertEquals(String.valueOf(first.getDouble("distance")), clinic.getDistance());
    }

    @Test
    public void badSignatureReachesTheErrorPath() throws Exception {
        // A key other than the server's makes the signature check fail: the server answers with
        // its German error, stores no feedback, and the callback gets false.
        config.secretKey = "not-the-shared-secret";
        send(feedback("c63be5a9-ce9c-42e4-aafb-e06257ffbbaa", "address"));
        await(() -> !feedbackResults.isEmpty());

        assertEquals(List.of(false), feedbackResults);
        assertTrue(logged("onFail success: false Die Signatur der Anfrage ist ungültig."));
        assertTrue(server.feedback.isEmpty());
    }

    @Test
    public void noNetworkReachesTheErrorPath() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the sender fails at once without reaching the server, which is
        // why no await comes before the checks.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        send(feedback("c63be5a9-ce9c-42e4-aafb-e06257ffbbaa", "address"));

        assertEquals(List.of(false), feedbackResults);
        assertTrue(logged("onFail success: false no internet connection"));
        assertTrue(server.feedback.isEmpty());
    }

    @Test
    public void serverFindsFacilitiesWithinTheAreaOrInTheNamedCity() throws Exception {
        JSONArray near = server.search("hospitals", new JSONObject().put("lat", LAT).put("lng", LNG).put("area", 3));
        JSONArray wide = server.search("hospitals", new JSONObject().put("lat", LAT).put("lng", LNG).put("area", 50));
        // A 3 km radius must find some hospitals, but fewer than 50 km does.
        assertTrue(near.length() > 0 && near.length() < wide.length());
        for (int i = 0; i < wide.length(); i++) {
            JSONObject hit = wide.getJSONObject(i);
            JSONObject address = hit.getJSONObject("address");
            double distance = BackendServer.distanceKm(LAT, LNG, address.getDouble("latitude"), address.getDouble("longitude"));
            // The distance the server reports must agree with distanceKm within 0.05 km, and every
            // hit must lie within the 50 km area and in Berlin.
            assertEquals(distance, hit.getDouble("distance"), 0.05);
            assertTrue(hit.getDouble("distance") <= 50);
            assertEquals("Berlin", address.getString("city"));
        }
        // The zip field also takes a city name, and the lower-case "köln" finds Köln; an unknown
        // code finds nothing at all.
        JSONArray munich = server.search("pharmacies", new JSONObject().put("zip", "80331").put("area", 30));
        JSONArray cologne = server.search("pharmacies", new JSONObject().put("zip", "köln").put("area", 30));
        assertEquals("München", munich.getJSONObject(0).getJSONObject("address").getString("city"));
        assertEquals("Köln", cologne.getJSONObject(0).getJSONObject("address").getString("city"));
        assertEquals(0, server.search("pharmacies", new JSONObject().put("zip", "99999")).length());
    }

    /** Sends through the app's request sender to the test server (the settings' port may be taken on this machine). */
    private void send(ApiRequest request) {
        config.baseUrl = server.baseUrl();
        // The request sender set up at start-up sends it, so signing and queueing go through the
        // app's own code.
        config.getRequestSender().send(request);
    }

    private FeedbackRequest feedback(String uuid, String type) throws Exception {
        // as app.emergency.FeedbackOnClickListener fills it
        FeedbackRequest request = new FeedbackRequest(uuid, feedbackResults::add);
        request.body = new JSONObject().put("uuid", uuid).put("feedbackTypes", new JSONArray().put(type));
        return request;
    }

    private static boolean logged(String message) {
        // Only lines logged under the FeedbackRequest tag are searched.
        return ShadowLog.getLogsForTag("FeedbackRequest").stream().anyMatch(log -> log.msg.startsWith(message));
    }
}
