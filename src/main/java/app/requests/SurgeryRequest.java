package app.requests;

import android.util.Log;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import events.LoadingEvent;
import app.model.ApiResponse;
import app.populate.SpecialistPopulateTask;
import app.tracking.SnackbarHelper;
import util.EventBus;

/**
 * Request for surgeries near a position.
 * Passes the returned surgeries to the SpecialistPopulateTask.
 */
public final class SurgeryRequest extends androidx.databinding.ApiRequest {
    public App app;
    public JSONObject body;

    public Double latitude, longitude;
    public String address;
    public Integer limit;
    public int searchMode;

    /**
     * Constructor for the surgery request.
     *
     * @param latitude latitude of the search position.
     * @param longitude longitude of the search position.
     * @param address address to search for.
     * @param area search radius in km, kept as area.
     * @param searchMode search mode (1 location, 2 zip, 3 contact's city), handed to the populate
     *                   task as its source id.
     */
    public SurgeryRequest(Double latitude, Double longitude, String address, Integer area, int searchMode) {
        super(10);
        // App.instance is read once at construction, so the application object must already exist.
        app = App.instance;
        // Starts as an empty object; getData() returns params, the query SearchItemHandler writes.
        body = new JSONObject();
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.area = area;
        this.searchMode = searchMode;
    }

    @Override
    public JSONObject getData() {
        return params;
    }

    @Override
    public String getPath() {
        return "/api/v1.0/mobile/custom/hospitalsurgery/Surgery.json";
    }

    @Override
    public String getTag() {
        return "SurgeryRequest";
    }

    @Override
    public void onError(ApiResponse result) {
        // Shows the error message extracted from the response, or the generic string, then posts
        // LoadingEvent(false) to end the loading state.
        Log.d("SurgeryRequest", "onError: " + result.toString());
        if (EventBus.errorMessage(result) != null) {
            SnackbarHelper.showSnackbar(EventBus.errorMessage(result), 300);
        } else {
            SnackbarHelper.showSnackbar(App.instance.getString(R.string.general_error), 300);
        }
        EventBus.post(new LoadingEvent(false));
    }

    @Override
    public void onFail(ApiResponse result) {
        // Same pattern as the error path, using failMessage.
        Log.d("SurgeryRequest", "onFail: " + result.toString());
        if (EventBus.failMessage(result) != null) {
            SnackbarHelper.showSnackbar(EventBus.failMessage(result), 300);
        } else {
            SnackbarHelper.showSnackbar(App.instance.getString(R.string.general_error), 300);
        }
        EventBus.post(new LoadingEvent(false));
    }

    @Override
    public void onSuccess(ApiResponse result) {
        Log.d("SurgeryRequest", "onSuccess");
        // A success message takes priority: it is shown and the surgery list is not read.
        if (EventBus.successMessage(result) != null) {
            SnackbarHelper.showSnackbar(EventBus.successMessage(result), 300);
            EventBus.post(new LoadingEvent(false));
        } else {
            JSONObject response = result.getJson();

            try {
                // The array is read from the singular key "surgery". A missing key or a wrong type
                // throws JSONException.
                JSONObject data = response.getJSONObject("data");

                // handle the response
                JSONArray surgeries = data.getJSONArray("surgery");
                // The third argument is 1 here, while PediatristRequest passes 0 to the same task.
                SpecialistPopulateTask specialistPopulateTask = new SpecialistPopulateTask(surgeries, searchMode, 1);
                specialistPopulateTask.execute();
            } catch (JSONException e) {
                e.printStackTrace();
                SnackbarHelper.showSnackbar(App.instance.getString(R.string.general_error), 300);
                // Every path posts LoadingEvent(false) except the one that starts the populate
                // task.
                EventBus.post(new LoadingEvent(false));
            }
        }
    }

}
