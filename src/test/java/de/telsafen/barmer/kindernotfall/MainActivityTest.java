package de.telsafen.barmer.kindernotfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private int toolbarColor() {
        return ((ColorDrawable) activity.toolbar.getBackground()).getColor();
    }

    @Test
    public void startsOnFirstAidAndEachTabShowsItsScreen() {
        assertTrue(shown() instanceof FirstAidFragment);
        assertEquals("Erste Hilfe", activity.toolbar.getTitle().toString());

        tap(R.id.tab_container_2);
        assertTrue(shown() instanceof SearchListFragment);
        assertEquals(activity.getString(R.string.emergency_search_title), activity.toolbar.getTitle().toString());
        assertEquals(activity.getColor(R.color.a11y_contrast_blue_large_text), toolbarColor());

        tap(R.id.tab_container_3);
        assertTrue(shown() instanceof PreventFragment);
        assertEquals(activity.getColor(R.color.a11y_contrast_petrol_large_text), toolbarColor());

        tap(R.id.tab_container_4);
        assertTrue(shown() instanceof MoreFragment);
        assertEquals(activity.getString(R.string.tab_more), activity.toolbar.getTitle().toString());

        tap(R.id.tab_container_1);
        assertTrue(shown() instanceof FirstAidFragment);
        assertEquals(activity.getColor(R.color.tab_1_primary), toolbarColor());
    }

    @Test
    public void callButtonOpensCallScreenThenConfirmsBeforeDialling() {
        tap(R.id.nav_call_btn);
        assertTrue(shown() instanceof EmergencyCallFragment);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tap(R.id.nav_call_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(R.id.nav_call_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:112", dial.getDataString());
    }
}
