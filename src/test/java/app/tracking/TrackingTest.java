/*
 * Checks the app's analytics tracking under Robolectric. record reads the dispatches held by the
 * tracking library's main instance as "type name" strings, and trackingLog reads the
 * TrackingHandler log lines. One test taps through the tabs, a first-aid page and the call button
 * and compares the whole dispatch sequence. Another checks the log written at start, and the third
 * calls AnalyticsEvents.findParentBlock with a frame whose caller chain leads to the expected
 * block.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testing.Screens.start;
import static testing.Screens.tap;

import app.analytics.AnalyticsEvents;
import app.dispatch.JobSupport;
import app.dispatch.UndispatchedCoroutine;
import app.frames.CoroutineStackFrame;
import com.tealium.internal.data.Dispatch;
import com.tealium.library.Tealium;

import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.activities.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    private static List<String> record() {
        List<String> names = new ArrayList<>();
        // Dispatches are read from the instance named main, in the order they were made.
        for (Dispatch dispatch : Tealium.getInstance("main").getDispatches()) {
            names.add(dispatch.getType() + " " + dispatch.getName());
        }
        return names;
    }

    private static List<String> trackingLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TrackingHandler")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void tabsPagesAndTheCallDialogAreTrackedInOrder() {
        MainActivity activity = start();
        // Start gives one view dispatch; each tab tap then gives a view for the new page and a
        // link for the tab, except the fourth tab, which gives only the link _mehr.
        tap(activity, R.id.tab_container_2);
        tap(activity, R.id.tab_container_3);
        tap(activity, R.id.tab_container_4);
        tap(activity, R.id.tab_container_1);
        tap(activity, R.id.first_aid_symptome_btn);
        tap(activity, R.id.nav_call_btn);
        // The second tap on the call button adds only the link notruf/_notruf_taetigen, after the
        // first tap's view and link for the call page.
        tap(activity, R.id.nav_call_btn);

        String prefix = "kindernotfall-app/";
        assertEquals(Arrays.asList(
                "view " + prefix + "erste_hilfe",
                "view " + prefix + "notdienste", "link " + prefix + "_notdienste",
                "view " + prefix + "vorbeugen", "link " + prefix + "_vorbeugen",
                "link " + prefix + "_mehr",
                "view " + prefix + "erste_hilfe", "link " + prefix + "_erste_hilfe",
                "view " + prefix + "erste_hilfe/erkennen_und_helfen", "link " + prefix + "erste_hilfe/_erkennen_und_helfen",
                "view " + prefix + "notruf", "link " + prefix + "_notruf",
                "link " + prefix + "notruf/_notruf_taetigen"), record());
    }

    @Test
    public void listenersValidatorAndRemoteCommandSeeEachDispatch() {
        start();
        List<String> log = trackingLog();
        // The first two lines are matched by their endings only; exactly four lines must follow
        // start, the third naming the first page view with empty data.
        assertTrue(log.get(0), log.get(0).endsWith("created and cookies enabled."));
        assertTrue(log.get(1), log.get(1).endsWith("loaded successfully"));
        assertEquals("Sending dispatch: view kindernotfall-app/erste_hilfe {}", log.get(2));
        assertEquals("RemoteCommand Message: no_message", log.get(3));
        assertEquals(4, log.size());
    }

    @Test
    public void theParentBlockAmongTheCallersIsFound() {
        UndispatchedCoroutine parent = () -> null;
        // parent is reachable only through the caller chain: Frame returns caller as its caller
        // frame, and caller's single method returns parent.
        CoroutineStackFrame caller = () -> parent;
        class Frame implements Continuation<Object>, CoroutineStackFrame {
            public CoroutineContext getContext() { return null; }
            public void resumeWith(Object result) { }
            public CoroutineStackFrame getCallerFrame() { return caller; }
        }
        // The assertion needs the very same parent object that was built above, not an equal one.
        assertSame(parent, AnalyticsEvents.findParentBlock(new Frame(), new JobSupport(true)));
    }
}
