/*
 * Describes the request that posts feedback to the FeedbackList endpoint, with the public JSON
 * body as its payload. Each result hook first runs the base behaviour, then logs the response and
 * shows a snackbar. Only the success path also leaves the screen through the app's current
 * activity.
 */
package app.report;

import android.util.Log;

import app.model.ApiResponse;
import app.tracking.SnackbarHelper;
import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class FeedbackRequest extends androidx.databinding.ApiRequest {
    /**
     * Returned by getData(). It stays null until something assigns it.
     */
    public JSONObject body;

    @Override
    public final JSONObject getData() {
        return this.body;
    }

    @Override
    public final String getPath() {
        return "/api/v1.0/mobile/custom/core/FeedbackList.json";
    }

    @Override
    public final String getTag() {
        return "FeedbackRequest";
    }

    @Override
    public final void onError(ApiResponse response) {
        super.onError(response);
        Log.e("FeedbackRequest", "onFail success: " + response.getSuccess() + " " + response.getResult());
        if(Intrinsics.areEqual("FeedbackRequest", "FeedbackRequest")) {
            SnackbarHelper.showMessageRes(R.string.emergency_search_feedback_send_failure);
        }

    }

    @Override
    public final void onFail(ApiResponse response) {
        super.onFail(response);
        // The failure path logs the response code and message, whereas onError logs the success
        // flag and result.
        Log.e("FeedbackRequest", "onFail code: " + response.getCode() + " message:" + response.getMessage());
        if(Intrinsics.areEqual("FeedbackRequest", "FeedbackRequest")) {
            SnackbarHelper.showMessageRes(R.string.emergency_search_feedback_send_failure);
        }

    }

    @Override
    public final void onSuccess(ApiResponse response) {
        super.onSuccess(response);
        Log.d("FeedbackRequest", "onSuccess!");
        if(Intrinsics.areEqual("FeedbackRequest", "FeedbackRequest")) {
            SnackbarHelper.showMessageRes(R.string.emergency_search_feedback_send_success);
            // Simulates a back press on the activity held by App.instance once the success message
            // is queued; this needs that activity to be non-null.
            App.instance.activity.onBackPressed();
        }

    }

    public FeedbackRequest() {
        super(10);
    }
}
