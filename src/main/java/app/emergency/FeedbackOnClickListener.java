/*
 * Collects the categories ticked in three checkboxes. When at least one is ticked and the device
 * is online, it sends the given FeedbackRequest with a JSON body. When offline, it shows two
 * snackbars about the missing connection instead. The dialog is dismissed in every case, including
 * when nothing was ticked and nothing is sent.
 */
package app.emergency;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.CheckBox;

import app.requests.FeedbackRequest;
import app.tracking.SnackbarHelper;
import util.EventBus;
import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackOnClickListener implements DialogInterface.OnClickListener {
    public final CheckBox addressBox;
    public final CheckBox communicationBox;
    public final CheckBox identityBox;
    public final FeedbackRequest feedbackRequest;

    public FeedbackOnClickListener(CheckBox addressBox, CheckBox communicationBox, CheckBox identityBox, FeedbackRequest request) {
        this.addressBox = addressBox;
        this.communicationBox = communicationBox;
        this.identityBox = identityBox;
        this.feedbackRequest = request;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The order is fixed as ADDRESS, COMMUNICATION, IDENTITY, so ticking the first and third
        // boxes gives [ADDRESS, IDENTITY].
        ArrayList<FeedbackRequest.FeedbackCategory> categories = new ArrayList<>();
        if (this.addressBox.isChecked()) {
            categories.add(FeedbackRequest.FeedbackCategory.ADDRESS);
        }
        if (this.communicationBox.isChecked()) {
            categories.add(FeedbackRequest.FeedbackCategory.COMMUNICATION);
        }
        if (this.identityBox.isChecked()) {
            categories.add(FeedbackRequest.FeedbackCategory.IDENTITY);
        }
        if (!categories.isEmpty()) {
            FeedbackRequest request = this.feedbackRequest;
            // Changes the request passed to the constructor, so a second click replaces the
            // categories set by the first.
            request.categories = categories;
            if (EventBus.isOnline(App.instance)) {
                JSONArray feedbackTypes = new JSONArray();
                Iterator<FeedbackRequest.FeedbackCategory> it = request.categories.iterator();
                while (it.hasNext()) {
                    FeedbackRequest.FeedbackCategory feedbackCategory = it.next();
                    // Each category is sent as its toString text.
                    feedbackTypes.put(feedbackCategory.toString());
                }
                request.body = new JSONObject();
                try {
                    // The request's message field is sent under the key uuid.
                    request.body.put("uuid", request.message);
                    request.body.put("feedbackTypes", feedbackTypes);
                } catch (JSONException e) {
                    Log.e("FeedbackRequest", "json exception");
                }
                App.instance.settings.getRequestSender().send(request);
            } else {
                SnackbarHelper.showMessageResWithDuration(R.string.no_internet, 300);
                SnackbarHelper.showMessageRes(R.string.no_internet_description);
            }
        }
        dialog.dismiss();
    }
}
