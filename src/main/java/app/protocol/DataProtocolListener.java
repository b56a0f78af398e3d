/*
 * Fills the common part of every outgoing payload. RequestSender calls populate on each registered
 * listener, and this one adds an appheader object (app version, token, anonymous ids, last-update
 * time, configured extra parameters) and an appregister object describing the device and locale. A
 * failure while building either object is logged, and the partly filled object is still used.
 */
package app.protocol;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.luna.AnonUuidUtil;

public final class DataProtocolListener implements RequestSender.DataListener {
    public final AppContext sdkContext;
    public Context androidContext;

    public DataProtocolListener(Context ctx, AppContext sdkContext) {
        this.sdkContext = sdkContext;
        this.androidContext = ctx;
    }

    @Override
    public final void populate(RequestSender requestSender, JSONObject payload, androidx.databinding.ApiRequest request) {
        try {
            // Runs before RequestSender adds timestamp, data and signature, so both objects are
            // covered by the signature.
            payload.put("appheader", this.buildAppHeader(requestSender, request));
            payload.put("appregister", this.buildAppRegister());
        } catch (JSONException e) {
            Log.e("DataProtocolListener", "JSONException: " + e);
        }
    }

    public final JSONObject buildAppHeader(RequestSender requestSender, androidx.databinding.ApiRequest request) {
        JSONObject appHeader = new JSONObject();
        try {
            // If the package lookup fails here, every later field is skipped and an empty
            // appheader is still returned.
            String versionName = this.androidContext.getPackageManager().getPackageInfo(this.androidContext.getPackageName(), 0).versionName;
            appHeader.put("appversion", versionName);
            String appToken = requestSender.config.appToken;
            appHeader.put("apptoken", appToken);
            appHeader.put("guid", AnonUuidUtil.getAnonUuid(this.sdkContext, request));

            appHeader.put("migrate_to_guid", AnonUuidUtil.getAnonTmpUuid(this.sdkContext, request));
            appHeader.put("cloudMessagingService", "gcm");
            // Read from the same default preferences AppContext uses, with a fixed default when no
            // lastupdate was ever stored.
            String lastUpdate = PreferenceManager.getDefaultSharedPreferences(this.sdkContext.application).getString("lastupdate", "2013-01-01 00:00:00");
            appHeader.put("lastupdate", lastUpdate);

            // extra parameters from the client configuration are copied into the header as-is
            Hashtable<String, String> extraParams = requestSender.config.extraParams;
            Iterator keys = extraParams.keySet().iterator();

            // Extra parameters are put after the fixed fields, and JSONObject.put replaces
            // existing keys, so an extraParams entry named apptoken overrides the configured
            // token.
            while(keys.hasNext()) {
                String key = (String)keys.next();
                String value = extraParams.get(key);
                appHeader.put(key, value);
            }
        } catch (JSONException e) {
            Log.e("DataProtocolListener", "JSONException: " + e);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appHeader;
    }

    public final JSONObject buildAppRegister() {
        JSONObject appRegister = new JSONObject();
        try {
            // getLanguage yields only the language code, e.g. "en" for an English (US) locale.
            appRegister.put("locale", Locale.getDefault().getLanguage());
            appRegister.put("osname", "android");
            appRegister.put("ostype", "32bit");
            appRegister.put("osversion", Build.VERSION.RELEASE);
            appRegister.put("model", Build.MODEL);
            appRegister.put("devicename", Build.DEVICE);
        } catch (JSONException e) {
            Log.e("DataProtocolListener", "JSONException: " + e);
        }
        return appRegister;
    }
}
