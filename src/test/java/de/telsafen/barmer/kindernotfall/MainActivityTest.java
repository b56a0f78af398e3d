package de.telsafen.barmer.kindernotfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static testing.Screens.answer;
import static testing.Screens.assertShown;
import static testing.Screens.dialog;
import static testing.Screens.start;
import static testing.Screens.started;
import static testing.Screens.tap;
import static testing.Screens.toolbarTitle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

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

    private int toolbarColor() {
        return ((ColorDrawable) activity.toolbar.getBackground()).getColor();
    }

    @Test
    public void startsOnFirstAidAndEachTabShowsItsScreen() {
        assertShown(activity, FirstAidFragment.class);
        assertEquals("Erste Hilfe", toolbarTitle(activity));

        tap(activity, R.id.tab_container_2);
        assertShown(activity, SearchListFragment.class);
        assertEquals(activity.getString(R.string.emergency_search_title), toolbarTitle(activity));
        assertEquals(activity.getColor(R.color.a11y_contrast_blue_large_text), toolbarColor());

        tap(activity, R.id.tab_container_3);
        assertShown(activity, PreventFragment.class);
        assertEquals(activity.getColor(R.color.a11y_contrast_petrol_large_text), toolbarColor());

        tap(activity, R.id.tab_container_4);
        assertShown(activity, MoreFragment.class);
        assertEquals(activity.getString(R.string.tab_more), toolbarTitle(activity));

        tap(activity, R.id.tab_container_1);
        assertShown(activity, FirstAidFragment.class);
        assertEquals(activity.getColor(R.color.tab_1_primary), toolbarColor());
    }

    @Test
    public void callButtonOpensCallScreenThenConfirmsBeforeDialling() {
        tap(activity, R.id.nav_call_btn);
        assertShown(activity, EmergencyCallFragment.class);
        assertNull(dialog());

        tap(activity, R.id.nav_call_btn);
        AlertDialog confirm = dialog();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(confirm.isShowing());
        assertNull(started(activity));

        tap(activity, R.id.nav_call_btn);
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent dial = started(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:112", dial.getDataString());
    }
}
