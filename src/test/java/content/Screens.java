package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.telsafen.barmer.kindernotfall.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Drives the app as a user does: start, tap, go back, look at what is shown. MainActivity and the
 * screens are named by their class names until MainActivity compiles (it waits for the bottom bar
 * and the other areas' screens); until then the tests are skipped.
 */
final class Screens {
    static final String MAIN = "de.telsafen.barmer.kindernotfall.activities.MainActivity";

    private Screens() {
    }

    static void needsMainActivity() {
        boolean compiled;
        try {
            Class.forName(MAIN);
            compiled = true;
        } catch (ClassNotFoundException e) {
            compiled = false;
        }
        assumeTrue("MainActivity is not compiled yet", compiled);
    }

    @SuppressWarnings("unchecked")
    static FragmentActivity start() throws ClassNotFoundException {
        FragmentActivity activity = Robolectric.buildActivity((Class<FragmentActivity>) Class.forName(MAIN)).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void tap(FragmentActivity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps row i of the list with the given id. */
    static void tapRow(FragmentActivity activity, int listId, int i) {
        tap(list(activity, listId).getChildAt(i));
    }

    static void back(FragmentActivity activity) {
        activity.onBackPressed();
        idle();
    }

    static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    static void assertShown(FragmentActivity activity, String className) {
        assertEquals(className, shown(activity).getClass().getName());
    }

    static ViewGroup list(FragmentActivity activity, int id) {
        return activity.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(FragmentActivity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String toolbarTitle(FragmentActivity activity) {
        return String.valueOf(((android.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    static String asset(FragmentActivity activity, String path) throws IOException {
        try (InputStream in = activity.getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        return owner.getClass().getField(name).get(owner);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static Intent started(FragmentActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
