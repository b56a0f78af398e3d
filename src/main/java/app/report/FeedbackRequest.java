package app.report;

import android.util.Log;

import app.model.ApiResponse;
import app.tracking.SnackbarHelper;
import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class FeedbackRequest extends androidx.databinding.a_2 {
    /**
     * Returned by g(). It stays null until something assigns it.
     */
    public JSONObject body;

    @Override
    public final JSONObject g() {
        return this.body;
    }

    @Override
    public final String h() {
        // Path of the endpoint this request targets.
        return "/api/v1.0/mobile/custom/core/FeedbackList.json";
    }

    @Override
    public final String i() {
        return "FeedbackRequest";
    }

    @Override
    public final void j(ApiResponse response) {
        super.j(response);
        Log.e("FeedbackRequest", "onFail success: " + response.getSuccess() + " " + response.getResult());
        if(Intrinsics.areEqual("FeedbackRequest", "FeedbackRequest")) {
            SnackbarHelper.showMessageRes(R.string.emergency_search_feedback_send_failure);
        }

    }

    @Override
    public final void k(ApiResponse response) {
        super.k(response);
        Log.e("FeedbackRequest", "onFail code: " + response.getCode() + " message:" + response.getMessage());
        if(Intrinsics.areEqual("FeedbackRequest", "FeedbackRequest")) {
            SnackbarHelper.showMessageRes(R.string.emergency_search_feedback_send_failure);
        }

    }

    @Override
    public final void l(ApiResponse response) {
        super.l(response);
        Log.d("FeedbackRequest", "onSuccess!");
        if(Intrinsics.areEqual("FeedbackRequest", "FeedbackRequest")) {
            SnackbarHelper.showMessageRes(R.string.emergency_search_feedback_send_success);
            // After a successful send, the current app activity is sent back, closing the feedback
            // screen.
            App.instance.activity.onBackPressed();
        }

    }

    public FeedbackRequest() {
        super(10);
    }
}
