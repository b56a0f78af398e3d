/*
 * Static helpers that drive MainActivity under Robolectric's paused main looper, as a user would.
 * Every action (tap, back, show) is followed by idle, so posted work such as fragment changes and
 * dialogs has run before the caller reads views. The reading helpers return the fragment in
 * main_content, texts, the latest dialog, the next started intent and asset contents, and find
 * walks a view tree. The class holds no state and cannot be instantiated.
 */
package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.report.SearchItem;
import com.google.android.material.textfield.TextInputLayout;
import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.activities.MainActivity;
import io.realm.RealmModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user does: start it, tap, go back, and read what the screens show. */
public final class Screens {
    private Screens() {
    }

    /** MainActivity created, started and resumed, its first screen shown. */
    public static ActivityController<MainActivity> launch() {
        // setup takes the activity through create, start and resume; idle then runs what those
        // steps posted, so the first screen is in place.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static MainActivity start() {
        return launch().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets that much time pass on the main thread, running what falls due. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main thread until done holds (work on other threads included), for 10 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls until done holds or ten seconds have passed: each round runs due main thread work
        // and sleeps 10 ms so other threads can progress; the assert after the loop fails the test
        // on timeout.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public static void tap(View view) {
        // performClick runs the listener at once; idle then runs what it posted.
        view.performClick();
        idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps row i of the list with the given id. */
    public static void tapRow(Activity activity, int listId, int i) {
        // getChildAt counts only the children laid out, so i is a child index, not an adapter
        // position.
        tap(list(activity, listId).getChildAt(i));
    }

    public static void back(Activity activity) {
        activity.onBackPressed();
        idle();
    }

    /** Shows the screen in the content area, as the app's own navigation does. */
    public static void show(MainActivity activity, Fragment screen) {
        activity.showFragment(screen, false);
        idle();
    }

    /** The screen in the content area. */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    public static void assertShown(FragmentActivity activity, Class<? extends Fragment> screen) {
        // Throws a NullPointerException when main_content holds no fragment.
        assertEquals(screen, shown(activity).getClass());
    }

    public static ViewGroup list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static String text(View view) {
        // Fails with a ClassCastException for a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The text field inside the input layout with the given id. */
    public static EditText input(Activity activity, int id) {
        return ((TextInputLayout) activity.findViewById(id)).getEditText();
    }

    public static String toolbarTitle(MainActivity activity) {
        // String.valueOf turns a null title into "null".
        return String.valueOf(activity.toolbar.getTitle());
    }

    /** The views in the tree below root (root included) that match, in drawing order. */
    public static List<View> find(View root, Predicate<View> match) {
        // Pre-order: root before its children, children in index order.
        List<View> found = new ArrayList<>();
        if (match.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), match));
            }
        }
        return found;
    }

    /** True when a visible text view in the window shows the text. */
    public static boolean showsText(Activity activity, String text) {
        // contentEquals compares characters, so styled text matches a plain string.
        return !find(activity.getWindow().getDecorView(), view -> view instanceof TextView
                && text.contentEquals(((TextView) view).getText()) && view.isShown()).isEmpty();
    }

    /** The dialog shown last. */
    public static AlertDialog dialog() {
        // Returns null when no dialog was shown; the latest dialog may already be dismissed, and
        // the cast fails if it is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog on screen. */
    public static void answer(int button) {
        // Pressing a button of a dialog that is no longer showing fails the test here.
        assertTrue(dialog().isShowing());
        tap(dialog().getButton(button));
    }

    /** The next activity the app started, or null. */
    public static Intent started(Activity activity) {
        // Each call takes the next intent off Robolectric's queue, so a second call returns the
        // next one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String asset(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            // Reads the whole asset as UTF-8; the stream is closed even if reading fails.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The uuids of the hits as the server sends them. */
    public static List<String> uuids(JSONArray hits) throws JSONException {
        List<String> uuids = new ArrayList<>();
        for (int i = 0; i < hits.length(); i++) {
            uuids.add(hits.getJSONObject(i).getString("uuid"));
        }
        return uuids;
    }

    /** The uuids of the hits as the app keeps them. */
    public static List<String> uuids(List<? extends RealmModel> hits) {
        List<String> uuids = new ArrayList<>();
        for (RealmModel hit : hits) {
            // Each hit is cast to SearchItem, so any other model type fails with a
            // ClassCastException.
            uuids.add(((SearchItem) hit).getUuid());
        }
        return uuids;
    }
}
