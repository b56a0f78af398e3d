// Stand-in for com.android.volley.Request (Volley): the fields the app sets before queueing, and
// what the request queue needs to send the request and deliver its answer.
package com.android.volley;

public abstract class Request<T> {

    public final String url;
    public final Response.ErrorListener errorListener;
    public DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);
    public boolean shouldCache = true;
    public RequestQueue requestQueue;
    public int sequence;

    protected Request(String url, Response.ErrorListener errorListener) {
        this.url = url;
        this.errorListener = errorListener;
    }

    /**
     * Always logs, unlike Volley, which records markers only in debug.
     */
    public void addMarker(String marker) {
        android.util.Log.v("Volley", "[" + sequence + "] " + marker + " " + url);
    }

    /** The body to POST; null sends a GET. */
    public byte[] getBody() {
        return null;
    }

    /**
     * Volley defaults to form-urlencoded with a charset; this stub says application/octet-stream.
     */
    public String getBodyContentType() {
        return "application/octet-stream";
    }

    /** Runs on the network thread. */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /** Runs on the main thread. */
    protected abstract void deliverResponse(T response);

    /** Runs on the main thread. */
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
