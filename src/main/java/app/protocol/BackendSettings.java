/*
 * Reads key-value settings from an asset file once at start-up and publishes them through static
 * state. The client settings go to ClientConfig.instance and the map address to mapImageUrl.
 * configure must run before either is read.
 */
package app.protocol;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import com.android.volley.RequestQueue;

/**
 * Start-up configuration of the backend client: fills ClientConfig from the settings file in the
 * assets (base URL, app token, secret key), which the replacement server reads too, and keeps the
 * address of the static map images that the facility detail loads.
 */
public final class BackendSettings {

    public static final String FILE = "backend.properties";

    /** Where the facility detail asks for its static map image (setting map_image_url). */
    public static String mapImageUrl;

    private BackendSettings() {
    }

    /** Builds the app's ClientConfig with its request queue and makes it ClientConfig.instance. */
    public static ClientConfig configure(Application application) {
        Properties settings = new Properties();
        // The name is resolved inside the app's assets, not on the file system. try-with-resources
        // closes the stream even when load fails.
        try (InputStream in = application.getAssets().open(FILE)) {
            settings.load(in);
        } catch (IOException e) {
            // A missing or unreadable file stops start-up with an unchecked exception instead of
            // leaving the client half configured.
            throw new IllegalStateException("backend settings not readable: " + FILE, e);
        }
        ClientConfig config = new ClientConfig();
        config.application = application;
        // getProperty returns null for an absent key, so a missing setting leaves its field null
        // without failing here.
        config.baseUrl = settings.getProperty("base_url");
        config.appToken = settings.getProperty("app_token");
        config.secretKey = settings.getProperty("secret_key");
        config.requestQueue = new RequestQueue();
        mapImageUrl = settings.getProperty("map_image_url");
        // Set last, after every field is filled, so the published instance is complete.
        ClientConfig.instance = config;
        return config;
    }
}
