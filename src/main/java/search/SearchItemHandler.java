package search;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.location.GpsHandler;
import app.requests.HospitalRequest;
import app.requests.PediatristRequest;
import app.requests.PharmacyRequest;
import app.requests.SurgeryRequest;
import app.tracking.SnackbarHelper;

import de.telsafen.barmer.kindernotfall.App;
import de.telsafen.barmer.kindernotfall.R;
import de.telsafen.barmer.kindernotfall.activities.MainActivity;

import firstaid.EmergencyType;

import io.realm.o0_2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import mapping.SearchTypeMapper;

import util.EventBus;

import events.LoadingEvent;

/**
 * Process-wide holder for the search mode, the last location, zip and city, and the cached results
 * of each of the three searches.
 */
public final class SearchItemHandler
{

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static SearchItemHandler instance;

    public EmergencyType searchCriteria;
    /**
     * Raw type value; SearchTypeMapper.ordinal maps it to the case 0, 1 or 2 in performSearch.
     */
    public int searchType;

    /**
     * -1 marks "no coordinates". startRequest leaves a coordinate pair out when either value is
     * -1.
     */
    public double latitude;
    public double longitude;
    public String cityName;
    public String zip;
    /**
     * Sent as "area" with most request types; the pediatrist request always sends 50 instead.
     */
    public Integer area;

    public boolean locationChanged;

    public boolean zipResultsPending;
    public boolean cityResultsPending;
    public boolean locationResultsPending;

    public boolean zipSearchDone;
    public boolean citySearchDone;

    public int pendingRequest;

    public List<o0_2> locationResults;
    public List<o0_2> zipResults;
    public List<o0_2> cityResults;

    public SharedPreferences preferences;

    public SearchItemHandler()
    {
        searchCriteria = null;
        searchType = 1;

        latitude = -1;
        longitude = -1;
        zip = null;
        cityName = null;
        area = 10;

        locationChanged = false;
        zipResultsPending = false;
        cityResultsPending = false;
        locationResultsPending = false;

        zipSearchDone = false;
        citySearchDone = false;
        pendingRequest = -1;

        locationResults = null;
        zipResults = null;
        cityResults = null;

        Log.e("SearchItemHandler", " init");
    }

    public static SearchItemHandler getInstance()
    {
        if (instance == null)
        {
            instance = new SearchItemHandler();
        }

        return instance;
    }

    /**
     * Reads the saved zip, or "" when none is stored. Preferences are loaded from App.instance on
     * first use.
     */
    public static String getZip()
    {
        if (getInstance().preferences == null)
        {
            getInstance().preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
        }

        return getInstance().preferences.getString("prefs_zip", "");
    }

    /**
     * Searches only when the type really changes. Returns false for an unchanged type; otherwise
     * returns what performSearch returns, with no fragment passed.
     */
    public static boolean setSearchType(int type)
    {
        if (getInstance().searchType != type)
        {
            getInstance().searchType = type;
            return getInstance().performSearch(null);
        }

        return false;
    }

    /**
     * Start the execution of the search request.
     *
     * @param fragment calling fragment, passed to the location permission check (may be null)
     * @return false if no search dispatched, else return true
     */
    public final boolean performSearch(Fragment fragment)
    {
        boolean result = false;
        // The case labels are mapped ordinals, not raw searchType values.
        switch (SearchTypeMapper.ordinal(searchType))
        {
            // search around the current location
            case 0:
                // All three must hold, or the result stays false. Because of short-circuiting,
                // checkLocationPermission runs only after hasLocationPermission returns true.
                if (GpsHandler.getInstance().hasLocationPermission() &&
                    GpsHandler.getInstance().checkLocationPermission(fragment) &&
                    GpsHandler.getInstance().getLastKnownLocation() != null)
                {
                    double newLatitude = GpsHandler.getInstance().getLastKnownLocation().getLatitude();
                    double newLongitude = GpsHandler.getInstance().getLastKnownLocation().getLongitude();

                    // Absolute differences in degrees. The stored coordinates start at -1, so the
                    // first real fix normally counts as a change.
                    double latitudeDifference = latitude - newLatitude;
                    if (latitudeDifference < 0)
                    {
                        latitudeDifference *= -1;
                    }

                    double longitudeDifference = longitude - newLongitude;
                    if (longitudeDifference < 0)
                    {
                        longitudeDifference *= -1;
                    }

                    // calculate a threshold for faster response
                    if (latitudeDifference >= 0.003 || longitudeDifference >= 0.003)
                    {
                        latitude = newLatitude;
                        longitude = newLongitude;
                        locationChanged = true;
                    }
                    else
                    {
                        locationChanged = false;
                    }

                    // skip if data available and no change in location
                    if (locationResults != null && !locationChanged)
                    {
                        // skip if request is already running
                        if (!locationResultsPending)
                        {
                            EventBus.post(new LoadingEvent(locationResults, searchCriteria, searchType));
                            result = true;
                        }
                    }

                    // start new request for current location
                    if (!result)
                    {
                        // Nothing in this class sets the pending flag to true.
                        locationResultsPending = false;

                        // Uses the stored coordinates, which may lag the newest fix by less than
                        // the threshold.
                        result = startRequest(latitude, longitude, null, area);
                    }
                }
                break;

            // search by zip code
            case 1:
                // Cached zip results are reposted only when no request is pending and
                // zipSearchDone is false.
                if (zipResults != null)
                {
                    // skip if request is already running
                    if (!zipResultsPending)
                    {
                        if (!zipSearchDone)
                        {
                            EventBus.post(new LoadingEvent(zipResults, searchCriteria, searchType));
                            result = true;
                        }
                    }
                }
                if (!result)
                {
                    // get zip data from preferences
                    if (zip == null)
                    {
                        // Read once. While zip is non-null, later changes to prefs_zip are not
                        // picked up.
                        zip = getZip();
                    }

                    // With no stored zip, nothing is dispatched and false is returned.
                    if (!zip.isEmpty())
                    {
                        zipSearchDone = false;
                        // Coordinates of -1 keep lat and lng out of the params, so only the zip is
                        // sent.
                        result = startRequest(-1, -1, zip, area);
                    }
                }
                break;

            // search by city name
            case 2:
                if (cityResults != null)
                {
                    // skip if request is already running
                    if (!cityResultsPending)
                    {
                        if (!citySearchDone)
                        {
                            EventBus.post(new LoadingEvent(cityResults, searchCriteria, searchType));
                            result = true;
                        }
                    }
                }
                if (!result)
                {
                    // A null city name dispatches nothing.
                    if (cityName != null)
                    {
                        citySearchDone = false;
                        // The city name travels as the address and is sent under the "zip" key.
                        result = startRequest(-1, -1, cityName, area);
                    }
                }
                break;
        }
        return result;
    }

    /**
     * Shows the loading dialog, then queues one request chosen by searchCriteria. Returns true
     * only when something was dispatched. Needs App.instance.activity to be set, and needs
     * searchCriteria to be non-null whenever coordinates or an address are given.
     */
    public final boolean startRequest(double latitude, double longitude, String address, int area)
    {
        boolean success = true;

        MainActivity activity = App.instance.activity;
        Resources resources = activity.getResources();
        EventBus.progressTitle = resources.getString(R.string.progress_dialog_load_data_title);
        String message = resources.getString(R.string.progress_dialog_load_data_message);
        EventBus.progressTitle = EventBus.progressTitle;
        EventBus.progressMessage = message;
        // Closes any earlier dialog so that only one is visible.
        EventBus.dismissProgressDialog();
        // A dialog cannot be shown on an activity that is finishing.
        if (!activity.isFinishing())
        {
            // Creating a dialog builds a Handler, which needs a Looper on the calling thread.
            if (Looper.myLooper() == null)
            {
                Looper.prepare();
            }
            new ProgressDialog(activity);
            // The dialog is indeterminate and can be cancelled by the user.
            EventBus.progressDialog = ProgressDialog.show(activity, EventBus.progressTitle, EventBus.progressMessage, true, true);
        }

        boolean dispatched = false;
        // A request needs both coordinates or an address. Otherwise nothing is queued and false is
        // returned.
        if ((latitude != -1 && longitude != -1) || address != null)
        {
            // the ordinal of the search criteria selects the request type
            switch (searchCriteria.ordinal())
            {
                case 0:
                {
                    SurgeryRequest request = new SurgeryRequest(latitude, longitude, address, area, searchType);
                    // When offline, a snackbar is shown, a failed LoadingEvent is posted, and
                    // false is returned.
                    if (EventBus.isOnline(request.context))
                    {
                        request.params = new JSONObject();
                        try
                        {
                            // The request stores boxed values, so null and the -1 marker are both
                            // left out.
                            if (request.latitude != null && request.latitude != -1
                                && request.longitude != null && request.longitude != -1)
                            {
                                request.params.put("lat", request.latitude);
                                request.params.put("lng", request.longitude);
                            }
                            if (request.address != null)
                            {
                                request.params.put("zip", request.address);
                            }
                            if (request.area != null)
                            {
                                request.params.put("area", request.area);
                            }
                        }
                        catch (JSONException e)
                        {
                            // A JSON failure is only logged. The request is still queued with
                            // whatever params were put so far.
                            e.printStackTrace();
                        }
                        // Queued on the app-wide request queue; results arrive asynchronously.
                        App.instance.settings.getRequestQueue().add(request);
                        success = true;
                    }
                    else
                    {
                        SnackbarHelper.showMessageResWithDuration(R.string.no_internet, 300);
                        EventBus.post(new LoadingEvent(false));

                        success = false;
                    }
                    break;
                }
                case 1:
                {
                    PediatristRequest request = new PediatristRequest(latitude, longitude, address, area, searchType);
                    if (EventBus.isOnline(request.context))
                    {
                        request.params = new JSONObject();
                        try
                        {
                            if (request.latitude != null && request.latitude != -1
                                && request.longitude != null && request.longitude != -1)
                            {
                                request.params.put("lat", request.latitude);
                                request.params.put("lng", request.longitude);
                            }
                            if (request.address != null)
                            {
                                request.params.put("zip", request.address);
                            }
                            // this request type always sends an area of 50
                            request.params.put("area", Integer.valueOf(50));
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        App.instance.settings.getRequestQueue().add(request);
                        success = true;
                    }
                    else
                    {
                        SnackbarHelper.showMessageResWithDuration(R.string.no_internet, 300);
                        EventBus.post(new LoadingEvent(false));

                        success = false;
                    }
                    break;
                }
                case 2:
                {
                    HospitalRequest request = new HospitalRequest(latitude, longitude, address, area, searchType);
                    if (EventBus.isOnline(request.context))
                    {
                        request.params = new JSONObject();
                        try
                        {
                            if (request.latitude != null && request.latitude != -1
                                && request.longitude != null && request.longitude != -1)
                            {
                                request.params.put("lat", request.latitude);
                                request.params.put("lng", request.longitude);
                            }
                            if (request.address != null)
                            {
                                request.params.put("zip", request.address);
                            }
                            if (request.area != null)
                            {
                                request.params.put("area", request.area);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        App.instance.settings.getRequestQueue().add(request);
                        success = true;
                    }
                    else
                    {
                        SnackbarHelper.showMessageResWithDuration(R.string.no_internet, 300);
                        EventBus.post(new LoadingEvent(false));

                        success = false;
                    }
                    break;
                }
                case 3:
                {
                    PharmacyRequest request = new PharmacyRequest(latitude, longitude, address, area, searchType);
                    if (EventBus.isOnline(request.context))
                    {
                        request.params = new JSONObject();
                        try
                        {
                            if (request.latitude != null && request.latitude != -1
                                && request.longitude != null && request.longitude != -1)
                            {
                                request.params.put("lat", request.latitude);
                                request.params.put("lng", request.longitude);
                            }
                            if (request.address != null)
                            {
                                request.params.put("zip", request.address);
                            }
                            if (request.area != null)
                            {
                                request.params.put("area", request.area);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        App.instance.settings.getRequestQueue().add(request);
                        success = true;
                    }
                    else
                    {
                        SnackbarHelper.showMessageResWithDuration(R.string.no_internet, 300);
                        EventBus.post(new LoadingEvent(false));

                        success = false;
                    }
                    break;
                }
                default:
                    break;
            }
            dispatched = success;
        }

        return dispatched;
    }

}
