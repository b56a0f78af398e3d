/*
 * Pair of Volley listeners bound to one ApiRequest. A parsed answer is routed by its success flag,
 * and a VolleyError becomes a RequestError built from the JSON of the error body. Each delivery
 * calls exactly one of onSuccess, onFail or onError.
 */
package response;

import android.util.Log;

import androidx.databinding.ApiRequest;

import app.model.ApiResponse;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes the answer of one request to its callbacks: an answer with success to onSuccess, any other
 * answer to onFail, and an error (no answer, an error status, an unreadable answer) to onError.
 */
public final class ResponseHandler implements Response.Listener<ApiResponse>, Response.ErrorListener {

    public final ApiRequest request;

    public ResponseHandler(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.getSuccess()) {
            request.onSuccess(response);
        } else {
            request.onFail(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        JSONObject json = null;
        if (error.networkResponse != null) {
            try {
                // The error body is decoded as UTF-8 JSON; a body that does not parse leaves json
                // null and is only logged.
                json = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
            } catch (JSONException e) {
                Log.d("ResponseHandler", "error answer is not JSON");
            }
        }
        // An error without a readable answer carries no message of its own, so the request's own
        // text shows.
        if (json == null) {
            json = new JSONObject();
        }
        try {
            // The HTTP status goes in as "code" only when the server's JSON has none. A 404 with
            // body {} becomes {"code":404}, while a body's own code is kept.
            if (error.networkResponse != null && !json.has("code")) {
                json.put("code", error.networkResponse.statusCode);
            }
        } catch (JSONException e) {
            Log.e("ResponseHandler", "JSONException: " + e);
        }
        request.onError(new RequestError(new JsonError(json)));
    }
}
