/*
 * Passes the error JSON as the first argument to ApiResponse and a fresh empty JSONObject as the
 * second.
 */
package response;

import app.model.ApiResponse;

import org.json.JSONObject;

/**
 * An error handed to a request's error callback as an answer.
 */
public final class RequestError extends ApiResponse {

    public RequestError(JsonError error) {
        super(error.json, new JSONObject());
    }
}
