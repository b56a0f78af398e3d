/*
 * Static facade over greenrobot's default EventBus, plus app-wide helpers for accessibility,
 * connectivity, backend answer messages, the search's loading dialog and camera factory, and
 * resolving the app's content links. Its state lives in static fields shared by every screen, so
 * whoever sets progressDialog or cameraUpdateFactory affects every later reader.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/**
 * The app's helper for the event bus and for accessibility: screens register for and post events
 * through it, and ask it whether a screen reader is on.
 */
public final class EventBus {

    private EventBus() {
    }

    public static void register(Object subscriber) {
        // greenrobot's register throws when a subscriber is already registered, so this check
        // makes repeated calls harmless; unregister has no such check.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /** True while a screen reader (touch exploration) is on. */
    public static boolean isAccessibilityEnabled(Context context) {
        if (context == null) {
            return false;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both flags must be on, so an enabled accessibility service without touch exploration
        // counts as no screen reader.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    /** Moves the screen reader's focus to the view. */
    public static void requestAccessibilityFocus(View view) {
        if (view != null) {
            // The focus event is sent first, and then the accessibility focus action moves the
            // reader's cursor onto the view; a null view does nothing.
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            view.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
    }

    public static void announceForAccessibility(View view, CharSequence text) {
        if (view != null) {
            view.announceForAccessibility(text);
        }
    }

    /** True when a network connection is up. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // --- backend requests: the message an answer carries for each outcome ---

    /** The message of an error answer, or null when it has none. */
    public static String errorMessage(app.model.ApiResponse response) {
        // The three message readers do the same thing: they read getMessage and map a null answer
        // to null. They differ only by the outcome callers use them for.
        return response == null ? null : response.getMessage();
    }

    /** The message of a fail answer, or null when it has none. */
    public static String failMessage(app.model.ApiResponse response) {
        return response == null ? null : response.getMessage();
    }

    /** The message that comes with a success answer instead of data, or null. */
    public static String successMessage(app.model.ApiResponse response) {
        return response == null ? null : response.getMessage();
    }

    // --- emergency search: loading dialog of the search and the map's camera factory

    /** Title and message of the search's loading dialog. */
    public static String progressTitle;
    public static String progressMessage;
    /** The loading dialog shown while a search runs, or null. */
    public static android.app.ProgressDialog progressDialog;
    /** The maps SDK's camera update factory, set when the first map is made. */
    public static com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate cameraUpdateFactory;

    /** Closes the loading dialog, if one is shown. */
    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The field is cleared even when the dialog was already hidden, so later calls find no
            // dialog and leave this one alone.
            progressDialog = null;
        }
    }

    // ---- content (first aid, prevention): the app's own links in the HTML pages ----
    // A link reads kindernotfall://<section>/<path>?title=<page title>, for example
    // kindernotfall://first-aid/symptoms/head/main?title=Kopf; its page is the asset
    // content/<section>/<path>.html.

    /** The asset path of the linked page, relative to the assets folder. */
    public static String pathFromUrl(String url) {
        String path = linkPath(url);
        // Host "first-aid" plus path "/symptoms/head/main" give
        // "content/first-aid/symptoms/head/main.html"; a path that already ends in ".html" gets no
        // second suffix.
        return "content/" + (path.endsWith(".html") ? path : path + ".html");
    }

    /** The page title the link carries, or "" when it has none. */
    public static String titleFromUrl(String url) {
        String title = android.net.Uri.parse(url).getQueryParameter("title");
        // getQueryParameter decodes the value, so title=Erste%20Hilfe gives "Erste Hilfe".
        return title == null ? "" : title;
    }

    /** The topic whose path the link ends with, or null for an unknown link. */
    public static firstaid.FirstAidTopic topicFromUrl(String url) {
        // Only a trailing ".html" is stripped. Topics are tried in declaration order, and the
        // first one whose path equals the link's path or ends it after a "/" wins, so
        // "symptoms/head" matches a topic whose path is "head".
        String path = linkPath(url).replaceFirst("\\.html$", "");
        for (firstaid.FirstAidTopic topic : firstaid.FirstAidTopic.values()) {
            if (path.equals(topic.path) || path.endsWith("/" + topic.path)) {
                return topic;
            }
        }
        return null;
    }

    private static String linkPath(String url) {
        android.net.Uri uri = android.net.Uri.parse(url);
        String path = uri.getPath() == null ? "" : uri.getPath();
        // Host and path are joined directly because Uri's path starts with "/", so host
        // "first-aid" and path "/x" yield "first-aid/x".
        return uri.getHost() + path;
    }
}
