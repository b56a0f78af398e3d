/*
 * Drives the main activity's first-aid tab under Robolectric: its three section lists and every
 * page they open, and a content page's header and web view. It also tests the CPR metronome's
 * screen-reader action, beat, vibration and volume, and AudioPlayer's prepared, completion and
 * error callbacks. openEveryPage walks a list row by row and checks each opened page against its
 * asset file. openMetronome registers fake media info for the tone, reaches the metronome through
 * the CPR page and checks the volume is raised to maximum, and assertBeat waits for the first
 * pulse's vibration.
 */
package content;

import static testing.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.audio.AudioPlayer;

import app.content.FirstAidContentFragment;
import app.firstaid2.FirstAidOverviewFragment;
import app.firstaid3.FirstAidGeneralFragment;
import app.firstaid4.FirstAidFragment;
import app.recognition.FirstAidRecognitionFragment;
import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.activities.MainActivity;
import media.RevitalizationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/** The first-aid tab: its three sections, their pages and the CPR metronome. */
@RunWith(RobolectricTestRunner.class)
public class FirstAidTest {
    /**
     * All three section lists use this same view id.
     */
    private static final int LIST = R.id.first_aid_general_overview_recylcerview;

    /** Taps each row of the list on screen, checks the page it opens and goes back. */
    private static void openEveryPage(MainActivity activity, Class<? extends Fragment> listPage, int rows) throws IOException {
        assertShown(activity, listPage);
        // Counts child views, so every row must be laid out on screen at the same time.
        assertEquals(rows, list(activity, LIST).getChildCount());
        for (int i = 0; i < rows; i++) {
            // The title is read before the tap, because the list is replaced once the content page
            // shows.
            String title = text(list(activity, LIST).getChildAt(i).findViewById(R.id.symptome_title));
            tapRow(activity, LIST, i);
            assertShown(activity, FirstAidContentFragment.class);
            assertEquals(title, text(activity, R.id.html_content_header_title));
            String url = shadowOf((WebView) activity.findViewById(R.id.content_webview)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("file:///android_asset/content/first-aid/"));
            assertTrue(asset(activity, url.substring("file:///android_asset/".length())).contains("<h1>" + title + "</h1>"));
            back(activity);
            assertShown(activity, listPage);
        }
    }

    @Test
    public void theThreeSectionsReachEveryPageAndBack() throws IOException {
        MainActivity activity = start();
        tap(activity, R.id.first_aid_symptome_btn);
        // Expected row counts are 7 recognition pages, 9 general pages and 7 childhood-disease
        // pages; each back after a section returns to the first-aid overview.
        openEveryPage(activity, FirstAidRecognitionFragment.class, 7);
        back(activity);
        tap(activity, R.id.first_aid_general_btn);
        openEveryPage(activity, FirstAidGeneralFragment.class, 9);
        back(activity);
        tap(activity, R.id.first_aid_childhood_diseases_btn);
        openEveryPage(activity, FirstAidOverviewFragment.class, 7);
        back(activity);
        assertShown(activity, FirstAidFragment.class);
    }

    @Test
    public void contentPageShowsTitleIconAndItsPage() {
        MainActivity activity = start();
        tap(activity, R.id.first_aid_childhood_diseases_btn);
        // Row 2 of the childhood-disease list opens the measles page.
        tapRow(activity, LIST, 2);
        assertEquals("Masern", text(activity, R.id.html_content_header_title));
        assertNotNull(((ImageView) activity.findViewById(R.id.html_content_header_icon)).getDrawable());
        assertEquals("file:///android_asset/content/first-aid/childrens-disease/measels.html",
                shadowOf((WebView) activity.findViewById(R.id.content_webview)).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.content_metronome_button).getVisibility());
        assertEquals("Erste Hilfe", toolbarTitle(activity));
    }

    @Test
    public void listRowsShowTheirItemsTitleAndIcon() {
        MainActivity activity = start();
        tap(activity, R.id.first_aid_symptome_btn);
        View row = list(activity, LIST).getChildAt(1);
        assertEquals("Nicht erweckbar", text(row.findViewById(R.id.symptome_title)));
        assertNotNull(((ImageView) row.findViewById(R.id.symptome_icon)).getDrawable());
    }

    @Test
    public void withAScreenReaderTheTabNamesItsMeasuresAndTheHeartStartsTheBeat() throws InterruptedException {
        AccessibilityManager manager = (AccessibilityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        // With touch exploration on, the heart must offer a labelled accessibility action that
        // starts the beat.
        shadowOf(manager).setEnabled(true);
        shadowOf(manager).setTouchExplorationEnabled(true);
        MainActivity activity = openMetronome(80);
        View heart = activity.findViewById(R.id.heartIcon);
        assertTrue(heart.createAccessibilityNodeInfo().getActionList().stream().anyMatch(
                action -> "Takt der Herzdruckmassage starten".equals(String.valueOf(action.getLabel()))));
        tap(heart);
        assertEquals("Pause", text(activity, R.id.startTimerButton));
        assertBeat(activity);
        // Three backs lead from the metronome through the CPR page and the general list to the
        // overview, where the measures text is checked with the screen reader still on.
        back(activity);
        back(activity);
        back(activity);
        assertEquals("Erste-Hilfe-Maßnahmen von A bis Z", text(activity, R.id.measuresText));
    }

    private static AudioManager audio() {
        return (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    /** From the start to the CPR page (page 18) and on to the metronome, at volume 3, its tone lasting toneMillis. */
    private static MainActivity openMetronome(int toneMillis) {
        MainActivity activity = start();
        // Robolectric's media player needs media info for this resource before it can prepare it;
        // toneMillis sets the tone's length, for example 200 in the metronome test, so the tone is
        // still playing when the first pulse comes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(
                "android.resource://" + activity.getPackageName() + "/raw/one_twenty_bpm_one_shot")),
                new ShadowMediaPlayer.MediaInfo(toneMillis, 0));
        tap(activity, R.id.first_aid_general_btn);
        tapRow(activity, LIST, 0);
        assertEquals("Herz-Lungen-Wiederbelebung", text(activity, R.id.html_content_header_title));
        // The volume is set to 3 first, so the tests can see it raised to maximum here and set
        // back to 3 later.
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        tap(activity, R.id.content_metronome_button);
        assertShown(activity, RevitalizationFragment.class);
        assertEquals(audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        return activity;
    }

    /** The first pulse comes 150 ms on and vibrates 100 ms with its tone. */
    private static void assertBeat(MainActivity activity) throws InterruptedException {
        ShadowVibrator.reset(); // a pulse of an earlier test may have vibrated since
        idleFor(150);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration may start on another thread, so this polls up to 100 times at 20 ms, about
        // two seconds, before requiring 100 ms.
        for (int i = 0; i < 100 && shadowOf(vibrator).getMilliseconds() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void metronomeStartsAndPausesFromTheCprPage() throws InterruptedException {
        MainActivity activity = openMetronome(200);
        ShadowChoreographer.setPaused(true); // the heart's animations leave the clock alone
        MediaPlayer player = ((RevitalizationFragment) shown(activity)).mediaPlayer;
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as on a device
        View button = activity.findViewById(R.id.startTimerButton);
        assertEquals("Start", text(button));

        tap(button);
        assertEquals("Pause", text(button));
        assertTrue(player.isPlaying());
        assertBeat(activity);
        assertTrue(player.isPlaying()); // the pulse found the tone still playing and played it anew

        // Paused and started again while that pulse runs: it posts no pulse before the new chain's first.
        tap(button);
        tap(button);
        // The sleeps let any pulse still running from the first chain fall due; only the 20 ms
        // idle after the reset could then show a stray vibration.
        Thread.sleep(600);
        ShadowVibrator.reset();
        idleFor(20);
        Thread.sleep(200);
        assertEquals(0, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // A third tap pauses again: the player stops, the button reads Start and the volume goes
        // back to 3.
        tap(button);
        idleFor(20);
        assertFalse(player.isPlaying());
        assertEquals("Start", text(button));
        assertEquals(3, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void audioPlayerStartsWhenPreparedReleasesAtTheEndAndTakesAnError() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        Uri tone = Uri.parse("android.resource://" + context.getPackageName() + "/raw/one_twenty_bpm_one_shot");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, tone), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioPlayer audio = AudioPlayer.getInstance();
        for (boolean error : new boolean[] {false, true}) {
            MediaPlayer player = new MediaPlayer();
            // Completion clears audio.player to null, which is checked after the 1000 ms tone has
            // run.
            audio.player = player;
            player.setOnPreparedListener(audio);
            player.setOnCompletionListener(audio);
            player.setOnErrorListener(audio);
            player.setDataSource(context, tone);
            // Preparation finishes on idle, and the prepared callback starts playing.
            player.prepareAsync();
            idle();
            assertTrue(player.isPlaying());
            if (error) { // taken without a crash
                shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            } else {
                idleFor(1000);
                assertNull(audio.player);
            }
        }
    }

    @Test
    public void leavingTheMetronomeRestoresTheVolume() {
        MainActivity activity = openMetronome(80);
        // Leaving the metronome without ever starting it still restores the volume of 3 set before
        // it opened.
        back(activity);
        assertShown(activity, FirstAidContentFragment.class);
        assertEquals(3, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
