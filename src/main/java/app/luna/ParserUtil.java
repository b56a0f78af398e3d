/*
 * Turns a Volley network response into a parsed ApiResponse. It first records the offset between
 * the device clock and the server's date header, then picks one of three body paths from the
 * headers: plain text, encrypted JSON or ordinary JSON. Encoding and JSON errors become error
 * responses, while other exceptions propagate to the caller. The clock offset is kept in default
 * shared preferences.
 */
package app.luna;

import android.preference.PreferenceManager;
import android.util.Log;

import app.model.ApiResponse;
import app.protocol.ClientConfig;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParserUtil {

    public static final Object lock = new Object();

    /**
     * putOpt skips any entry whose key or value is null instead of throwing.
     */
    public static JSONObject headersToJson(NetworkResponse response) throws JSONException {
        var result = new JSONObject();
        for(var entry : response.headers.entrySet()) {
            result.putOpt(entry.getKey(), entry.getValue());
        }
        return result;
    }

    public static Response<ApiResponse> parseResponse(ClientConfig config, NetworkResponse response) {
        try {
            Log.d("NovadoParse", "Headers: " + response.headers.toString());
            var headers = headersToJson(response);
            // Runs before the body is inspected, so the offset is updated even when parsing later
            // fails.
            syncServerTime(response);
            var cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            JSONObject json;
            // Checked before the encryption header, so a plain-text response is never decrypted;
            // its raw bytes are kept and a synthetic body marking success stands in for JSON.
            if(response.headers.containsKey("Content-Type") && response.headers.get("Content-Type").contains("text/plain")) {
                json = new JSONObject();
                json.putOpt("success", true);
                return new Response<>(new ApiResponse(json, headers, response.data), cacheEntry);
            }
            else if(response.headers.containsKey("x-lunamas-crypt") && response.headers.get("x-lunamas-crypt").equals("1")) {
                String serverDate = response.headers.get("X-Lunamas-Date");
                Log.d("NOVA", "Header: "+serverDate);

                // Encrypted bodies are decrypted with the configured secret key and read as UTF-8,
                // ignoring any charset header.
                var original = CryptUtil.decrypt(config.secretKey, response.data);
                var str = new String(original, "UTF-8");

                json = new JSONObject(str);

                return new Response<>(new ApiResponse(json, headers), cacheEntry);
            } else {
                // Volley's parseCharset falls back to ISO-8859-1 when the headers name no charset.
                var str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                json = new JSONObject(str);
                return new Response<>(new ApiResponse(json, headers), cacheEntry);
            }
        } catch(UnsupportedEncodingException e) {
            Log.e("ParserUtil", "Error: " + e);
            return new Response<>(new VolleyError(e));
        } catch(JSONException e) {
            Log.e("ParserUtil", "Error: " + e);
            return new Response<>(new VolleyError(e));
        }
    }

    // Stores how far the device clock is ahead of the server's date header.
    public static void syncServerTime(NetworkResponse response) {
        var serverDate = response.headers.get("X-Lunamas-Date");
        if(serverDate != null) {
            var context = ClientConfig.instance.application;
            // The device time is taken before parsing, so parsing time does not enter the offset.
            long systemDateTime = new Date().getTime();
            var locale = context.getResources().getConfiguration().locale;
            var calendar = Calendar.getInstance(locale);
            var sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
            sdf.setTimeZone(calendar.getTimeZone());
            Date serverDateTime = null;
            try {
                serverDateTime = sdf.parse(serverDate);
            } catch(ParseException e) {
                Log.e("ServerTimeUtil", "date parse error - returning null");
            }
            if (serverDateTime != null) {
                // Example: device time 1,000,500 ms and server time 1,000,000 ms store 500; a
                // device behind the server stores a negative value.
                long timeDiffInMillis = systemDateTime - serverDateTime.getTime();
                Log.e("NovaTimeOffset", "difference in Millis "+timeDiffInMillis);
                PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("KEY_SERVER_SYSTEM_OFFSET_IN_MILLIS", timeDiffInMillis).apply();
            } else {
                // An unparseable header leaves the previously stored offset unchanged.
                Log.e("NovaTimeOffset", "serverDateTime is NULL");
            }
        }
    }

}
