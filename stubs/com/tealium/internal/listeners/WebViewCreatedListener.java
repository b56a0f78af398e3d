// Stand-in for com.tealium.internal.listeners.WebViewCreatedListener (Tealium analytics).
package com.tealium.internal.listeners;

import android.webkit.WebView;

public interface WebViewCreatedListener extends EventListener {
    void onWebViewCreated(WebView webView);
}
