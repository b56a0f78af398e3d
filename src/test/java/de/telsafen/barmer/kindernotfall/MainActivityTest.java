/*
 * Robolectric tests for the main activity's bottom tabs and call button. Each tab must put its
 * fragment in the content area with its own toolbar title, toolbar background colour and status
 * bar colour. The call button must first show the call screen and only on a second press ask
 * before dialling. startApp runs before every test, so each test gets a new activity with its
 * first screen shown.
 */
package de.telsafen.barmer.kindernotfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.Screens.answer;
import static testing.Screens.assertShown;
import static testing.Screens.dialog;
import static testing.Screens.shown;
import static testing.Screens.start;
import static testing.Screens.started;
import static testing.Screens.tap;
import static testing.Screens.toolbarTitle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import androidx.fragment.app.Fragment;

import app.emergency.SearchListFragment;
import app.firstaid4.FirstAidFragment;
import app.prevent.PreventFragment;
import de.telsafen.barmer.kindernotfall.activities.MainActivity;
import more.MoreFragment;
import ui.emergency.EmergencyCallFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void startApp() {
        activity = start();
    }

    /** The screen is on view, under its title, in its toolbar and status bar colours. */
    private void assertScreen(Class<? extends Fragment> screen, String title, int toolbarColor, int statusBarColor) {
        assertShown(activity, screen);
        // The fragment's view must really be visible in the window, not just attached.
        assertTrue(shown(activity).getView().isShown());
        assertEquals(title, toolbarTitle(activity));
        // The cast requires a plain colour as toolbar background; both sides are resolved ARGB
        // ints.
        assertEquals(activity.getColor(toolbarColor), ((ColorDrawable) activity.toolbar.getBackground()).getColor());
        assertEquals(activity.getColor(statusBarColor), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void startsOnFirstAidAndEachTabShowsItsScreen() {
        // The app starts on the first tab; the last step comes back to it to check that switching
        // back restores its title and colours.
        assertScreen(FirstAidFragment.class, "Erste Hilfe", R.color.tab_1_primary, R.color.a11y_contrast_green_small_text);

        tap(activity, R.id.tab_container_2);
        assertScreen(SearchListFragment.class, "Notdienste", R.color.a11y_contrast_blue_large_text, R.color.a11y_contrast_blue_small_text);

        tap(activity, R.id.tab_container_3);
        assertScreen(PreventFragment.class, "Vorbeugen", R.color.a11y_contrast_petrol_large_text, R.color.a11y_contrast_petrol_small_text);

        tap(activity, R.id.tab_container_4);
        assertScreen(MoreFragment.class, "Mehr", R.color.tab_4_primary, R.color.tab_4_primary_dark);

        tap(activity, R.id.tab_container_1);
        assertScreen(FirstAidFragment.class, "Erste Hilfe", R.color.tab_1_primary, R.color.a11y_contrast_green_small_text);
    }

    @Test
    public void callButtonOpensCallScreenThenConfirmsBeforeDialling() {
        // The first press only opens the call screen, so dialog() is still null, no dialog having
        // been shown in this test.
        tap(activity, R.id.nav_call_btn);
        assertScreen(EmergencyCallFragment.class, "Notruf", R.color.call_primary, R.color.call_primary_dark);
        assertNull(dialog());

        // A second press while the call screen is shown asks for confirmation.
        tap(activity, R.id.nav_call_btn);
        AlertDialog confirm = dialog();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(confirm.isShowing());
        // Cancelling closes the dialog and starts nothing.
        assertNull(started(activity));

        tap(activity, R.id.nav_call_btn);
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent dial = started(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals("tel:112", dial.getDataString());
    }
}
