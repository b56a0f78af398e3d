/*
 * Sends user feedback as a request to a fixed API path and reduces the server's answer to one
 * boolean for a ClickListener. A success calls onResult(true). Both an error and a failure log the
 * status or code and call onResult(false). Each result handler calls the base class handler first
 * and the listener last. The nested enum maps each feedback category to its lowercase key.
 */
package app.requests;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONObject;

import listeners.ClickListener;
import app.model.ApiResponse;

/**
 * Request that sends user feedback to the backend and reports the outcome to a listener.
 */
public final class FeedbackRequest extends androidx.databinding.ApiRequest {

    public String message;
    public JSONObject body;
    public ArrayList<FeedbackCategory> categories;
    public ClickListener listener;

    /**
     * Constructor that initializes the feedback request with the user's message and a result callback.
     */
    public FeedbackRequest(String message, ClickListener listener) {
        // The listener is stored as given, and every result handler calls it without a null check,
        // so a null listener would throw in whichever handler runs.
        super(10);
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void onError(ApiResponse result) {
        // The base handler runs before the log line and before the listener is told, so the
        // listener is notified only after the base class has handled the response.
        super.onError(result);
        Log.e(
                "FeedbackRequest",
                "onFail success: " + result.getStatus() + " " + result.getDetail());
        listener.onResult(false);
    }

    @Override
    public void onFail(ApiResponse result) {
        super.onFail(result);
        Log.e(
                "FeedbackRequest",
                "onFail code: " + result.getCode() + " message:" + result.getMessage());
        listener.onResult(false);
    }

    @Override
    public void onSuccess(ApiResponse result) {
        super.onSuccess(result);
        Log.d("FeedbackRequest", "onSuccess!");
        listener.onResult(true);
    }

    @Override
    public String getPath() {
        return "/api/v1.0/mobile/custom/core/Feedback.json";
    }

    @Override
    public String getTag() {
        return "FeedbackRequest";
    }

    @Override
    public JSONObject getData() {
        // Returns the body field as it currently holds; neither message nor categories is written
        // into it by this class.
        return body;
    }

    /**
     * Feedback categories; {@link #toString()} gives the lowercase key of each.
     */
    public enum FeedbackCategory {
        ADDRESS,
        COMMUNICATION,
        IDENTITY,
        CLOSED,
        WEB;

        @Override
        public String toString() {
            // Each of the five constants has its own case, so the return after the switch is
            // reached only by a constant added without a case here.
            switch (this) {
                case ADDRESS:
                    return "address";
                case COMMUNICATION:
                    return "communication";
                case IDENTITY:
                    return "identity";
                case CLOSED:
                    return "closed";
                case WEB:
                    return "web";
            }
            return "";
        }
    }
}
