/*
 * Static helper that builds the tracking library's configuration from the application and fixed
 * account values. It adds two event listeners and a dispatch validator to that configuration. It
 * then creates the instance named "main" from it and registers a remote command on that instance.
 */
package app.tracking;

import android.app.Application;

import com.tealium.library.Tealium;

/**
 * Sets up the tracker instance "main" that TrackingBridge sends to, with the app's tracking
 * listeners, validator and remote command registered.
 */
public final class TrackingHandler {

    private TrackingHandler() {
    }

    public static void init(Application application) {
        Tealium.Config config = Tealium.Config.create(application, "kindernotfall", "app", "prod");
        config.getEventListeners().add(new CookieEnablingListener());
        config.getEventListeners().add(new WebViewLoggingListener());
        config.getDispatchValidators().add(new LoggingDispatchValidator());
        Tealium.createInstance("main", config).addRemoteCommand(new LogRemoteCommand());
    }
}
