package androidx.databinding;

import android.content.Context;
import android.util.Log;

import app.model.ApiResponse;
import app.protocol.ClientConfig;

import org.json.JSONObject;

/**
 * A backend request (the app reaches this base class only under this name): the path it is posted
 * to, its body, and the three outcomes RequestSender's answer handler reports. The search requests
 * carry their query in params, their radius in area, and are checked against context for a network.
 */
public abstract class a_2 {

    /** The query a caller writes into the request; the search requests send it as their body. */
    public JSONObject params;
    /** The search radius in km. */
    public Integer area;
    public Context context;

    /** Every request of this app passes 10 as its kind, which nothing reads. */
    protected a_2(int kind) {
        this.context = ClientConfig.instance == null ? null : ClientConfig.instance.application;
    }

    /** The body: the "data" part of the envelope. */
    public JSONObject g() {
        return params;
    }

    /** The path below the base URL. */
    public abstract String h();

    /** A tag for logs. */
    public String i() {
        return getClass().getSimpleName();
    }

    /** Error: no answer, an error status, or an unreadable answer. */
    public void j(ApiResponse result) {
        Log.d(i(), "error: " + result);
    }

    /** Fail: the backend answered, but not with success. */
    public void k(ApiResponse result) {
        Log.d(i(), "fail: " + result);
    }

    /** Success. */
    public void l(ApiResponse result) {
        Log.d(i(), "success");
    }

    /** Whether the header carries the device's anonymous id rather than the zero id. */
    public boolean m() {
        return true;
    }
}
