// Stand-in for com.android.volley.toolbox.HttpHeaderParser (Volley), which the app reaches only as g1.e_2:
// b = parseCacheHeaders, c = parseCharset.
package g1;

import f1.l_2;

import java.util.Map;

public final class e_2 {

    private e_2() {
    }

    /** The headers a cache entry would keep (this stand-in keeps no cache). */
    public static Map<String, String> b(l_2 response) {
        return response.c;
    }

    /** The charset named in the Content-Type header, ISO-8859-1 when none is named. */
    public static String c(Map<String, String> headers) {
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
