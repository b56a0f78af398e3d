/*
 * Enables cookies whenever the Tealium library reports a new WebView: general cookies, third-party
 * cookies for that WebView and file-scheme cookies. It then logs the WebView under the
 * TrackingHandler tag.
 */
package app.tracking;

import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.tealium.internal.listeners.WebViewCreatedListener;

public final class CookieEnablingListener implements WebViewCreatedListener {

    @Override
    public void onWebViewCreated(WebView webView) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // This setting is static on CookieManager, so it applies to all WebViews rather than to
        // this one alone.
        CookieManager.setAcceptFileSchemeCookies(true);

        Log.d("TrackingHandler", "WebView " + webView + " created and cookies enabled.");
    }

    @Override
    public String toString() {
        return "EnableCookieWebViewCreatedListener";
    }
}
