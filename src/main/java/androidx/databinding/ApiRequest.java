/*
 * Holds what a backend request needs: the path a subclass supplies, a body that defaults to
 * params, and three callbacks that by default only log under the class's simple name. Subclasses
 * override just the callbacks they act on.
 */
package androidx.databinding;

import android.content.Context;
import android.util.Log;

import app.model.ApiResponse;
import app.protocol.ClientConfig;

import org.json.JSONObject;

/**
 * A backend request: the path it is posted to, its body, and the three outcomes RequestSender's
 * answer handler reports (the requests name this base class in this package). The search requests
 * carry their query in params, their radius in area, and are checked against context for a network.
 */
public abstract class ApiRequest {

    /** The query a caller writes into the request; the search requests send it as their body. */
    public JSONObject params;
    /** The search radius in km. */
    public Integer area;
    public Context context;

    /** Every request of this app passes 10 as its kind, which nothing reads. */
    protected ApiRequest(int kind) {
        // context stays null if ClientConfig has no instance yet when the request is built, and
        // nothing here reads it again later.
        this.context = ClientConfig.instance == null ? null : ClientConfig.instance.application;
    }

    /** The body: the "data" part of the envelope. */
    public JSONObject getData() {
        return params;
    }

    /** The path below the base URL. */
    public abstract String getPath();

    /** A tag for logs. */
    public String getTag() {
        // Each subclass logs under its own simple class name, without overriding this method.
        return getClass().getSimpleName();
    }

    /** Error: no answer, an error status, or an unreadable answer. */
    public void onError(ApiResponse result) {
        Log.d(getTag(), "error: " + result);
    }

    /** Fail: the backend answered, but not with success. */
    public void onFail(ApiResponse result) {
        Log.d(getTag(), "fail: " + result);
    }

    /** Success. */
    public void onSuccess(ApiResponse result) {
        Log.d(getTag(), "success");
    }

    /** Whether the header carries the device's anonymous id rather than the zero id. */
    public boolean useAnonUuid() {
        return true;
    }
}
