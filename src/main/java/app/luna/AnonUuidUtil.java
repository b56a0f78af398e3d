/*
 * Picks the anonymous identifiers sent with requests. A request that opts out gets a fixed
 * constant. Otherwise the permanent id comes from a stored property, falling back to one derived
 * from the device's Android id, and the temporary id is a random UUID generated once and stored.
 * Both getters are static synchronized, so the read-then-store of the temporary id is atomic among
 * callers of these methods.
 */
package app.luna;

import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.util.Log;

import androidx.databinding.ApiRequest;

import app.protocol.AppContext;

import java.util.UUID;

public final class AnonUuidUtil {
    public static final String DEFAULT_UUID = "00000000-0000-0000-0000-000000000000";
    public static final String TMP_UUID = "00000000-0000-0000-0000-000000000000";

    public static synchronized String getAnonUuid(AppContext context, ApiRequest request) {
        String uuid;
        // A null request skips this check and falls through to the stored or Android id UUID.
        if (request != null && !request.useAnonUuid()) {
            logDebug(context, "Will use default UUID: " + DEFAULT_UUID);
            return DEFAULT_UUID;
        }
        uuid = context.getProperty("lunamas.anon.uuid");
        if (uuid == null) {
            // The derived value is returned but not written back, so it is recomputed on every
            // call until the property is set elsewhere.
            uuid = getAndroidIdUuid(context);
        }
        logDebug(context, "Will use anon UUID: " + uuid);
        return uuid;
    }

    public static synchronized String getAnonTmpUuid(AppContext context, ApiRequest request) {
        // Unlike getAnonUuid, this method needs a non-null request.
        String uuid = !request.useAnonUuid() ? TMP_UUID : null;
        if (uuid != null) {
            logDebug(context, "Will use default TMP_UUID: " + TMP_UUID);
            return TMP_UUID;
        }
        String tmpUuid = context.getProperty("lunamas.anon.uuid.tmp");
        if (tmpUuid == null) {
            tmpUuid = UUID.randomUUID().toString();
            // Persisting the random value makes later calls return the same id instead of a new
            // one.
            context.setProperty("lunamas.anon.uuid.tmp", tmpUuid);
        }
        logDebug(context, "Will use anon TMP_UUID: " + tmpUuid);
        return tmpUuid;
    }

    // Pads the Android id to 32 characters and formats it like a UUID.
    @Deprecated
    public static String getAndroidIdUuid(AppContext context) {
        logDebug(context, "Extract old uuid to be migrated from");
        String androidId = Settings.Secure.getString(context.application.getContentResolver(), "android_id");
        // An id longer than 32 characters is not padded and is cut to its first 32 by the
        // substrings below.
        androidId = androidId == null ? "" : androidId.toUpperCase();
        int padding = 32 - androidId.length();
        for (int i = 0; i < padding; i++) {
            androidId = androidId + "0";
        }
        // Example: "ABCDEF0123456789" is padded with 16 zeros and becomes
        // "ABCDEF01-2345-6789-0000-000000000000".
        return androidId.substring(0, 8) +
                "-" + androidId.substring(8, 12) +
                "-" + androidId.substring(12, 16) +
                "-" + androidId.substring(16, 20) +
                "-" + androidId.substring(20, 32);
    }

    /**
     * Messages are logged only when the application is built debuggable.
     */
    public static void logDebug(AppContext context, String message) {
        if ((context.application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Log.d("NovaUUID", message);
        }
    }
}
