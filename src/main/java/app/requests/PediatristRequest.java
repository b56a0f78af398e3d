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
 * Request for pediatricians near a position.
 * Passes the returned pediatrists to the SpecialistPopulateTask.
 */
public final class PediatristRequest extends androidx.databinding.ApiRequest {
    public App app;
    public JSONObject body;

    public Double latitude, longitude;
    public String address;
    public Integer limit;
    public int searchMode;

    /**
     * Constructor for the pediatrist request.
     *
     * @param latitude latitude of the search position.
     * @param longitude longitude of the search position.
     * @param address address to search for.
     * @param area search radius in km, kept as area.
     * @param searchMode search mode (1 location, 2 zip, 3 contact's city), handed to the populate
     *                   task as its source id.
     */
    public PediatristRequest(Double latitude, Double longitude, String address, Integer area, int searchMode) {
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
        return "/api/v1.0/mobile/custom/pediatrist/Pediatrist.json";
    }

    @Override
    public String getTag() {
        return "PediatristRequest";
    }

    @Override
    public void onError(ApiResponse result) {
        // Shows the error message extracted from the response, or the generic string, then posts
        // LoadingEvent(false) to end the loading state.
        Log.d("PediatristRequest", "onError: " + result.toString());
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
        Log.d("PediatristRequest", "onFail: " + result.toString());
        if (EventBus.failMessage(result) != null) {
            SnackbarHelper.showSnackbar(EventBus.failMessage(result), 300);
        } else {
            SnackbarHelper.showSnackbar(App.instance.getString(R.string.general_error), 300);
        }
        EventBus.post(new LoadingEvent(false));
    }

    @Override
    public void onSuccess(ApiResponse result) {
        Log.d("PediatristRequest", "onSuccess");
        // A success message takes priority: it is shown and the pediatrist list is not read.
        if (EventBus.successMessage(result) != null) {
            SnackbarHelper.showSnackbar(EventBus.successMessage(result), 300);
            EventBus.post(new LoadingEvent(false));
        } else {
            JSONObject response = result.getJson();
            try {

                JSONObject data = response.getJSONObject("data");
                // data.pediatrists must be a JSON array. The task below gets 0 as its third
                // argument, while SurgeryRequest passes 1 to the same task.
                JSONArray pediatrists = data.getJSONArray("pediatrists");

                // handle the response
                SpecialistPopulateTask specialistPopulateTask = new SpecialistPopulateTask(pediatrists, searchMode, 0);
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
