// Stand-in for com.android.volley.VolleyError (Volley), the one error type the request queue
// delivers, with the answer that came with it.
package com.android.volley;

public class VolleyError extends Exception {

    /** The server's answer when it answered with an error status; null when none came. */
    public final NetworkResponse networkResponse;

    public VolleyError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }

    /**
     * Volley has no constructor taking both a response and a message.
     */
    public VolleyError(NetworkResponse networkResponse, String message) {
        super(message);
        this.networkResponse = networkResponse;
    }
}
