package response;

import android.util.Log;

import androidx.databinding.a_2;

import app.model.ApiResponse;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes the answer of one request to its callbacks: an answer with success to l, any other answer
 * to k (fail), and an error (no answer, an error status, an unreadable answer) to j.
 */
public final class ResponseHandler implements Response.Listener<ApiResponse>, Response.ErrorListener {

    public final a_2 request;

    public ResponseHandler(a_2 request) {
        this.request = request;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.getSuccess()) {
            request.l(response);
        } else {
            request.k(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        JSONObject json = null;
        if (error.networkResponse != null) {
            try {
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
            if (error.networkResponse != null && !json.has("code")) {
                json.put("code", error.networkResponse.statusCode);
            }
        } catch (JSONException e) {
            Log.e("ResponseHandler", "JSONException: " + e);
        }
        request.j(new RequestError(new JsonError(json)));
    }
}
