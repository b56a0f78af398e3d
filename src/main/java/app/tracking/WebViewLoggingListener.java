/*
 * Logs each WebView load reported by the Tealium library under the TrackingHandler tag, stating
 * whether the load succeeded or failed.
 */
package app.tracking;

import android.util.Log;
import android.webkit.WebView;

import com.tealium.internal.listeners.WebViewLoadedListener;

public final class WebViewLoggingListener implements WebViewLoadedListener {

    @Override
    public void onWebViewLoad(WebView view, boolean success) {
        Log.d("TrackingHandler", "WebView " + view + (success ? " loaded successfully" : " failed to load"));
    }

    @Override
    public String toString() {
        return "LoggingWebViewLoadListener";
    }
}
