// Stand-in for com.tealium.library.Tealium (Tealium analytics, an outside service): a plain
// stand-in that keeps each tracked view and event with its data and writes it to the log. Before
// a dispatch is kept it asks the registered dispatch validators, and it hands each kept dispatch
// to the added remote commands; at creation it reports its tag WebView to the registered
// WebView listeners, as the library does. Nothing is sent anywhere.
package com.tealium.library;

import android.app.Application;
import android.util.Log;
import android.webkit.WebView;

import com.tealium.internal.data.Dispatch;
import com.tealium.internal.listeners.EventListener;
import com.tealium.internal.listeners.WebViewCreatedListener;
import com.tealium.internal.listeners.WebViewLoadedListener;
import com.tealium.remotecommands.RemoteCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tealium {
    private static final String TAG = "Tealium";
    private static final Map<String, Tealium> INSTANCES = new HashMap<>();

    private final Config config;
    private final List<RemoteCommand> remoteCommands = new ArrayList<>();
    private final List<Dispatch> dispatches = new ArrayList<>();

    private Tealium(Config config) {
        this.config = config;
    }

    public static synchronized Tealium createInstance(String name, Config config) {
        Tealium instance = new Tealium(config);
        INSTANCES.put(name, instance);
        instance.startTagWebView();
        return instance;
    }

    public static synchronized Tealium getInstance(String name) {
        return INSTANCES.get(name);
    }

    public void addRemoteCommand(RemoteCommand command) {
        remoteCommands.add(command);
    }

    public void trackEvent(String eventName, Map<String, ?> data) {
        track(Dispatch.EVENT, eventName, data);
    }

    public void trackView(String viewName, Map<String, ?> data) {
        track(Dispatch.VIEW, viewName, data);
    }

    /** The dispatches kept so far, oldest first. */
    public List<Dispatch> getDispatches() {
        return Collections.unmodifiableList(dispatches);
    }

    private void track(String type, String name, Map<String, ?> data) {
        Dispatch dispatch = new Dispatch(type, name, data);
        for (DispatchValidator validator : config.getDispatchValidators()) {
            if (validator.shouldDrop(dispatch)) {
                Log.i(TAG, "Dropped " + dispatch);
                return;
            }
        }
        boolean queue = false;
        for (DispatchValidator validator : config.getDispatchValidators()) {
            queue = validator.shouldQueue(dispatch, queue);
        }
        dispatches.add(dispatch);
        Log.i(TAG, (queue ? "Queued " : "Tracked ") + dispatch);
        for (RemoteCommand command : remoteCommands) {
            command.invoke(dispatch.toJson());
        }
    }

    private void startTagWebView() {
        List<EventListener> listeners = config.getEventListeners();
        if (listeners.isEmpty()) {
            return;
        }
        WebView webView = new WebView(config.application);
        for (EventListener listener : listeners) {
            if (listener instanceof WebViewCreatedListener) {
                ((WebViewCreatedListener) listener).onWebViewCreated(webView);
            }
        }
        // This stub loads only a blank page and reports success without waiting for the load. The
        // library loads its tag management page for the configured account, profile and
        // environment.
        webView.loadUrl("about:blank");
        for (EventListener listener : listeners) {
            if (listener instanceof WebViewLoadedListener) {
                ((WebViewLoadedListener) listener).onWebViewLoad(webView, true);
            }
        }
    }

    public static final class Config {
        final Application application;
        private final List<EventListener> eventListeners = new ArrayList<>();
        private final List<DispatchValidator> dispatchValidators = new ArrayList<>();

        private Config(Application application) {
            this.application = application;
        }

        /** Account, profile and environment name where the tags would be sent: nowhere here. */
        public static Config create(Application application, String accountName, String profileName, String environmentName) {
            return new Config(application);
        }

        public List<EventListener> getEventListeners() {
            return eventListeners;
        }

        public List<DispatchValidator> getDispatchValidators() {
            return dispatchValidators;
        }
    }
}
