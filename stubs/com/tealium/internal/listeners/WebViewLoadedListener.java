// Stand-in for com.tealium.internal.listeners.WebViewLoadedListener (Tealium analytics).
package com.tealium.internal.listeners;

import android.webkit.WebView;

public interface WebViewLoadedListener extends EventListener {
    void onWebViewLoad(WebView webView, boolean success);
}
