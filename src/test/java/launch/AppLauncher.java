/*
 * Starts a local backend server from the settings and facilities files on the port of base_url,
 * then builds MainActivity under Robolectric with native graphics. Once posted work has run, the
 * window is laid out at 1080 by 1920, drawn into a PNG and walked to print every visible text. The
 * server is stopped at the end of start.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import de.telsafen.barmer.kindernotfall.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the backend replacement and the app in Robolectric, its host here (see README): writes
 * a PNG of the window to target/app-window.png and prints the texts on screen. Not part of the
 * normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The port comes from base_url, so app and server use the same one; URI.getPort gives -1
        // when the URL names no port.
        Properties settings = BackendServer.readSettings(Paths.get(BackendServer.SETTINGS_FILE));
        BackendServer server = BackendServer.start(settings,
                BackendServer.readFacilities(Paths.get(BackendServer.DATA_FILE)),
                URI.create(settings.getProperty("base_url")).getPort());
        System.out.println("Backend replacement on " + server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work setup posted, so the window holds its first screen before it is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the whole window to 1080 by 1920, and layout must follow measure
        // before draw, or the views would have no size and draw nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-window.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window drawn to " + png.getAbsolutePath());
        System.out.println("Texts on screen:");
        printTexts(root);
        server.stop();
    }

    /**
     * Walks the tree depth first, children in index order; any view that is not VISIBLE (INVISIBLE
     * or GONE) is skipped with its whole subtree, and only non-empty texts are printed, indented
     * by two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
