/*
 * Answers whether the app is running as an instant app and keeps the answer in two static fields
 * keyed by the application context. The synchronized isInstantApp returns the cached value when
 * the same application context asks again; otherwise it recomputes the answer and stores both
 * fields.
 */
package app.instant;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public final class InstantAppDetector {

    public static Boolean cachedInstantApp;
    public static Context cachedContext;

    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (cachedContext != null && cachedInstantApp != null && cachedContext == applicationContext) {
            // Returning cached result, since Context is the same.
            return cachedInstantApp;
        }

        cachedInstantApp = null;

        if (PlatformVersion.isAtLeastO()) {
            cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
        } else {
            // Below O, check whether the instant apps supervisor runtime is present
            try {
                // On older releases the answer is whether this runtime class can be loaded, and a
                // ClassNotFoundException means the app is not instant.
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = true;
            } catch (ClassNotFoundException e) {
                cachedInstantApp = false;
            }
        }
        cachedContext = applicationContext;
        return cachedInstantApp;
    }

}
