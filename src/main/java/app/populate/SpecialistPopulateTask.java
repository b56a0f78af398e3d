/*
 * Parses a JSON array of provider entries off the UI thread into Clinic objects for kind 0 or
 * Office objects for any other kind, swaps the whole matching Realm table for the parsed list, and
 * posts a LoadingEvent. The constructor sets kind, json and sourceId. doInBackground runs
 * parseJson, which appends to results, then writes results in a single transaction. onPostExecute
 * sends that same list tagged PEDIATRIST for kind 0 or SURGEON otherwise; with a null or empty
 * array nothing is parsed or written, yet the event still goes out with an empty list.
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

import data.place.Clinic;
import data.place.Office;

import util.EventBus;

public final class SpecialistPopulateTask extends AsyncTask {

    /**
     * Source entries; when null or empty, doInBackground skips parsing.
     */
    public JSONArray json;
    /**
     * Passed through unchanged to the posted event.
     */
    public int sourceId;
    /**
     * 0 selects Clinic and PEDIATRIST; every other value selects Office and SURGEON.
     */
    public final int kind;

    /**
     * Raw list whose elements are Clinic or Office according to kind; the event receives this
     * instance itself.
     */
    public ArrayList results = new ArrayList();

    public SpecialistPopulateTask(final JSONArray json, final int sourceId, final int kind) {
        super();
        this.kind = kind;
        // Either branch stores json and sourceId, and results begins empty in both.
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
        switch (this.kind) {
            case 0: {
                try {
                    for (int i = 0; i < this.json.length(); ++i) {
                        final JSONObject jsonObject = this.json.getJSONObject(i);
                        final Clinic temp = new Clinic();
                        // A missing or non-numeric id throws and ends parsing at this entry.
                        temp.id = jsonObject.getInt("id");
                        // titlePrefix reads the JSON key title, while title2 keeps its own key
                        // name.
                        temp.salutation = jsonObject.optString("salutation", "");
                        temp.titlePrefix = jsonObject.optString("title", "");
                        temp.title2 = jsonObject.optString("title2", "");
                        String fullName = jsonObject.optString("forename", "");
                        fullName += " " + jsonObject.optString("name", "");
                        // Forename "Eva" with an empty name joins to "Eva " and trims to "Eva";
                        // both empty give "".
                        fullName = fullName.trim();
                        temp.name = fullName;
                        temp.phone = jsonObject.optString("phone", "");
                        final JSONObject addressJson = jsonObject.optJSONObject("address");
                        // Only an address object fills location fields; inside it, absent
                        // coordinates default to -1.0 and absent strings to "".
                        if (addressJson != null) {
                            temp.street = addressJson.optString("street", "");
                            temp.postalCode = addressJson.optString("zipCode", "");
                            temp.city = addressJson.optString("city", "");
                            temp.latitude = addressJson.optDouble("latitude", -1.0);
                            temp.longitude = addressJson.optDouble("longitude", -1.0);
                        }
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
                        final Office temp = new Office();
                        temp.id = jsonObject.getInt("id");
                        // Organization and department sit on two lines, and an absent department
                        // still leaves the trailing newline.
                        temp.name = jsonObject.optString("organizationName", "") + "\n" + jsonObject.optString("departmentName", "");
                        final JSONObject addressJson = jsonObject.optJSONObject("address");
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
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.kind) {
            case 0: {
                // The guard avoids calling parseJson on a null array and keeps stored rows when
                // the array is empty.
                if (this.json != null && this.json.length() != 0) {
                    this.parseJson();
                    final Realm realm = Realm.getDefaultInstance();
                    final RealmResults stored = realm.where(Clinic.class).findAll();
                    // Deletion and insertion commit together, so the table goes from the old set
                    // to the parsed set in one step; an array whose first entry is malformed still
                    // clears the table.
                    realm.beginTransaction();
                    stored.deleteAllFromRealm();
                    // The Clinic array type requires every element to be a Clinic, which the kind
                    // 0 branch of parseJson ensures.
                    realm.copyToRealm(new RealmList<>(this.results.toArray(new Clinic[this.results.size()])));
                    realm.commitTransaction();
                    // Releases the instance opened on this background thread.
                    realm.close();
                    break;
                }
                break;
            }
            default: {
                if (this.json != null && this.json.length() != 0) {
                    this.parseJson();
                    final Realm realm = Realm.getDefaultInstance();
                    final RealmResults stored = realm.where(Office.class).findAll();
                    realm.beginTransaction();
                    stored.deleteAllFromRealm();
                    // Same conversion as for kind 0 but with Office elements, matching the default
                    // branch of parseJson.
                    realm.copyToRealm(new RealmList<>(this.results.toArray(new Office[this.results.size()])));
                    realm.commitTransaction();
                    realm.close();
                    break;
                }
                break;
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object params) {
        // Runs on the UI thread after doInBackground; the event is posted whether or not anything
        // was parsed, and it is always marked loaded.
        switch (this.kind) {
            case 0: {
                final LoadingEvent loadingEvent = new LoadingEvent();
                loadingEvent.results = this.results;
                loadingEvent.type = EmergencyType.PEDIATRIST;
                loadingEvent.sourceId = this.sourceId;
                loadingEvent.loaded = true;
                EventBus.post(loadingEvent);
                break;
            }
            default: {
                final LoadingEvent loadingEvent = new LoadingEvent();
                loadingEvent.results = this.results;
                // Setting loaded before sourceId makes no difference, since the event is posted
                // only afterward.
                loadingEvent.type = EmergencyType.SURGEON;
                loadingEvent.loaded = true;
                loadingEvent.sourceId = this.sourceId;
                EventBus.post(loadingEvent);
                break;
            }
        }
    }
}
