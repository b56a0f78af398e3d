/*
 * Checks a bare subclass of LifecycleActivity under Robolectric. One test checks that its
 * lifecycle registry follows the activity's states and replays earlier events to a late observer;
 * the other checks that a back key press and release sent through dispatchKeyEvent finishes the
 * activity.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibrariesUiTest {

    /**
     * Adds nothing, so the tests exercise only LifecycleActivity's own behaviour.
     */
    public static class PlainActivity extends LifecycleActivity {
    }

    @Test
    public void lifecycleActivityRegistryFollowsTheActivity() {
        // setup runs create, start and resume, so the state is already RESUMED before any observer
        // exists.
        ActivityController<PlainActivity> controller = Robolectric.buildActivity(PlainActivity.class).setup();
        Lifecycle lifecycle = controller.get().getLifecycle();
        assertEquals(Lifecycle.State.RESUMED, lifecycle.getCurrentState());

        // An observer added late is taken through every step up to the current state.
        List<Lifecycle.Event> events = new ArrayList<>();
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> events.add(event));
        assertEquals(List.of(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME), events);

        // Saving the state marks CREATED before the activity is stopped.
        controller.pause().saveInstanceState(new Bundle());
        assertEquals(Lifecycle.State.CREATED, lifecycle.getCurrentState());
        controller.stop().destroy();
        assertEquals(Lifecycle.State.DESTROYED, lifecycle.getCurrentState());
        // After the replay, each later event comes from the activity's own steps, and ON_PAUSE and
        // ON_STOP each appear once even though saving the state already set CREATED.
        assertEquals(List.of(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME,
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY), events);
    }

    @Test
    public void backKeyReachesTheActivityThroughItsKeyDispatch() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        // Down and up are sent as a pair through the activity's key dispatch rather than by
        // calling onBackPressed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
