/*
 * Application subclass that publishes itself in the static instance at startup, then sets up
 * tracking and builds the backend settings, in that order. Code that reads App.instance or
 * getInstance() before onCreate gets null. The activity field stays null until
 * MainActivity.onCreate stores itself there.
 */
package de.telsafen.barmer.kindernotfall;

import android.app.Application;

import app.protocol.BackendSettings;
import app.protocol.ClientConfig;
import app.tracking.TrackingHandler;

import de.telsafen.barmer.kindernotfall.activities.MainActivity;

/**
 * The application: holds the running MainActivity and the app-wide settings.
 */
public class App extends Application {

    public static App instance;

    /** The running MainActivity, set in its onCreate. */
    public MainActivity activity;

    /** The backend client's configuration; its request sender sends every backend request. */
    public ClientConfig settings;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TrackingHandler.init(this);
        settings = BackendSettings.configure(this);
    }
}
