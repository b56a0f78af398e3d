// Stand-in for com.android.volley.toolbox.HttpHeaderParser (Volley): only parseCacheHeaders and
// parseCharset.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;

import java.util.Map;

public final class HttpHeaderParser {

    private HttpHeaderParser() {
    }

    /** The headers a cache entry would keep (this stand-in keeps no cache). */
    public static Map<String, String> parseCacheHeaders(NetworkResponse response) {
        // Volley returns a Cache.Entry here, null for no-cache or no-store; this gives the raw
        // header map.
        return response.headers;
    }

    /** The charset named in the Content-Type header, ISO-8859-1 when none is named. */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return "ISO-8859-1";
    }
}
