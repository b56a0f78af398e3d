/*
 * Parses a JSON array of place entries off the UI thread, replaces every stored object of the
 * matching Realm model with the parsed list, then announces the list on the event bus. The
 * constructor fixes kind, json and sourceId. doInBackground calls parseJson, which appends to
 * results, and then writes results to the default Realm. onPostExecute hands that same results
 * list to a LoadingEvent. Kind 0 yields Place objects tagged HOSPITAL, and any other kind yields
 * Hospital objects tagged PHARMACY; a null or empty array skips parsing and the database, but the
 * event is still posted with an empty list.
 */
package app.populate;

import android.os.AsyncTask;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import events.LoadingEvent;

import firstaid.EmergencyType;

import data.place.Hospital;
import data.place.Place;

import util.EventBus;

public final class HospitalPopulateTask extends AsyncTask {

    /**
     * Input array, read only by doInBackground and parseJson; it may be null.
     */
    public JSONArray json;
    /**
     * Copied unchanged into the posted LoadingEvent.
     */
    public int sourceId;
    /**
     * Selects the model: 0 means Place, and every other value means Hospital; each method switches
     * on it.
     */
    public final int kind;

    /**
     * Untyped list filled by parseJson and handed as this same instance to the event, so its
     * element type follows kind.
     */
    public ArrayList results = new ArrayList();

    public HospitalPopulateTask(final JSONArray json, final int sourceId, final int kind) {
        super();
        this.kind = kind;
        // Both branches store json and sourceId, and results starts as an empty list either way.
        switch (kind) {
            default: {
                this.results = new ArrayList();
                this.json = json;
                this.sourceId = sourceId;
                break;
            }
            case 1: {
                this.json = json;
                this.sourceId = sourceId;
                break;
            }
        }
    }

    // Parsing stops at the first malformed entry; entries parsed before it are kept.
    public final void parseJson() {
        // Uses the same split as doInBackground, so the element type added here matches the array
        // type used there.
        switch (this.kind) {
            case 0: {
                try {
                    for (int i = 0; i < this.json.length(); ++i) {
                        final JSONObject jsonObject = this.json.getJSONObject(i);
                        final Place temp = new Place();
                        // getInt throws JSONException when id is absent or not numeric, which ends
                        // the loop at this entry.
                        temp.id = jsonObject.getInt("id");
                        // Name and department are joined by a newline; with no departmentName,
                        // "City Clinic" becomes "City Clinic\n".
                        temp.name = jsonObject.optString("name", "") + "\n" + jsonObject.optString("departmentName", "");
                        final JSONObject addressJson = jsonObject.optJSONObject("address");
                        // Without an address object the location fields keep whatever defaults
                        // Place gives them; with one, a missing coordinate becomes -1.0.
                        if (addressJson != null) {
                            temp.street = addressJson.optString("street", "");
                            temp.postalCode = addressJson.optString("zipCode", "");
                            temp.city = addressJson.optString("city", "");
                            temp.latitude = addressJson.optDouble("latitude", -1.0);
                            temp.longitude = addressJson.optDouble("longitude", -1.0);
                        }
                        temp.publicPhone = jsonObject.optString("publicPhone", "");
                        temp.distance = jsonObject.optString("distance", "");
                        temp.identifier = jsonObject.optString("uuid", "");
                        this.results.add(temp);
                    }
                } catch (JSONException e) {
                   Log.e("HospitalPopulater", "JSONException: " + e);
                }
                break;
            }
            default: {
                try {
                    for (int i = 0; i < this.json.length(); ++i) {
                        final JSONObject jsonObject = this.json.getJSONObject(i);
                        final Hospital temp = new Hospital();
                        temp.id = jsonObject.getInt("id");
                        // The display name comes from the pharmacyname key, while the name key
                        // feeds fullName below.
                        temp.name = jsonObject.optString("pharmacyname", "");
                        temp.salutation = jsonObject.optString("salutation", "");
                        String fullName = jsonObject.optString("forename", "");
                        fullName += " " + jsonObject.optString("name", "");
                        // Trimming drops the joining space when a part is missing: forename "Anna"
                        // with no name gives "Anna", and neither gives "".
                        fullName = fullName.trim();
                        temp.fullName = fullName;
                        final JSONObject addressJson = jsonObject.optJSONObject("address");
                        if (addressJson != null) {
                            temp.street = addressJson.optString("street", "");
                            temp.postalCode = addressJson.optString("zipCode", "");
                            temp.city = addressJson.optString("city", "");
                            temp.latitude = addressJson.optDouble("latitude", -1.0);
                            temp.longitude = addressJson.optDouble("longitude", -1.0);
                        }
                        temp.phone = jsonObject.optString("phone", "");
                        temp.mobile = jsonObject.optString("mobile", "");
                        temp.website = jsonObject.optString("url", "");
                        temp.fax = jsonObject.optString("fax", "");
                        temp.email = jsonObject.optString("email", "");
                        temp.distance = jsonObject.optString("distance", "");
                        temp.identifier = jsonObject.optString("uuid", "");
                        this.results.add(temp);
                    }
                } catch (JSONException e) {
                   Log.e("HospitalPopulater", "JSONException: " + e);
                }
                break;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.kind) {
            case 0: {
                // The check keeps parseJson from reading a null array and leaves stored rows
                // untouched when there is nothing to load.
                if (this.json != null && this.json.length() != 0) {
                    this.parseJson();
                    final Realm realm = Realm.getDefaultInstance();
                    final RealmResults stored = realm.where(Place.class).findAll();
                    // Delete and insert share one transaction, so after commit the table holds
                    // only the parsed entries; if the first entry was malformed, results is empty
                    // and the table ends up empty.
                    realm.beginTransaction();
                    stored.deleteAllFromRealm();
                    // toArray into a Place array needs every element of results to be a Place,
                    // which parseJson ensures for kind 0.
                    realm.copyToRealm(new RealmList<>(this.results.toArray(new Place[this.results.size()])));
                    realm.commitTransaction();
                    // Closing after commit releases the instance this background thread obtained
                    // from getDefaultInstance.
                    realm.close();
                    break;
                }
                break;
            }
            default: {
                if (this.json != null && this.json.length() != 0) {
                    this.parseJson();
                    final Realm realm = Realm.getDefaultInstance();
                    final RealmResults stored = realm.where(Hospital.class).findAll();
                    realm.beginTransaction();
                    stored.deleteAllFromRealm();
                    realm.copyToRealm(new RealmList<>(this.results.toArray(new Hospital[this.results.size()])));
                    realm.commitTransaction();
                    realm.close();
                    break;
                }
                break;
            }
        }
        // No value is passed on; onPostExecute reads the fields instead.
        return null;
    }

    @Override
    public final void onPostExecute(Object params) {
        // Runs on the UI thread after doInBackground, so results is complete here; the event fires
        // with loaded set to true even when nothing was parsed.
        switch (this.kind) {
            case 0: {
                final LoadingEvent loadingEvent = new LoadingEvent();
                loadingEvent.results = this.results;
                loadingEvent.type = EmergencyType.HOSPITAL;
                loadingEvent.sourceId = this.sourceId;
                loadingEvent.loaded = true;
                EventBus.post(loadingEvent);
                break;
            }
            default: {
                final LoadingEvent loadingEvent = new LoadingEvent();
                loadingEvent.results = this.results;
                loadingEvent.type = EmergencyType.PHARMACY;
                loadingEvent.sourceId = this.sourceId;
                loadingEvent.loaded = true;
                EventBus.post(loadingEvent);
                break;
            }
        }
    }
}
