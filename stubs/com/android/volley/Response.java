// Stand-in for com.android.volley.Response (Volley): a parsed answer or an error, and the two
// listener interfaces a request reports to.
package com.android.volley;

import java.util.Map;

public class Response<T> {

    public final T result;
    public final VolleyError error;

    /** The cache headers are dropped: this stand-in keeps no cache. */
    public Response(T result, Map<String, String> cacheHeaders) {
        this.result = result;
        this.error = null;
    }

    /**
     * Volley's constructors are private, reached through Response.success and Response.error.
     */
    public Response(VolleyError error) {
        this.result = null;
        this.error = error;
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
