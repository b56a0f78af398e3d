package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testing.Screens.await;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.audio.AudioPlayer;
import app.audio.Dispatcher;

@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
    private HttpServer server;
    private String baseUrl;

    /** Records what Glide reports, as the emergency detail's VisibilityImageCallback receives it. */
    private static final class Listener implements b2.f_2<android.graphics.drawable.Drawable> {
        Object resource;
        boolean failed;

        @Override
        public void a(Object resource) {
            this.resource = resource;
        }

        @Override
        public void b() {
            failed = true;
        }
    }

    @Before
    public void startServer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/map.png");
            byte[] body = found ? png.toByteArray() : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void glideLoadsTheImageIntoTheViewAndTellsTheListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        Listener listener = new Listener();

        Glide.with(context).load(baseUrl + "/map.png").v(listener).into(view);
        await(() -> listener.resource != null || listener.failed);

        assertTrue(listener.resource instanceof BitmapDrawable);
        assertSame(listener.resource, view.getDrawable());
        assertEquals(8, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void audioPlayerReleaseFreesThePlayerAndJoinsTheSharedManager() {
        Dispatcher.instance = null;
        AudioPlayer audio = AudioPlayer.getInstance();
        audio.player = new MediaPlayer();

        audio.release();

        assertNull(audio.player);
        assertSame(Dispatcher.instance, audio.manager);
        assertTrue(audio.manager != null);
    }
}
