/*
 * Reads and writes string settings in the application's default shared preferences, using the
 * Application taken from the ClientConfig it is built from. Passing a null value removes the key
 * instead of storing it.
 */
package app.protocol;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public final class AppContext {
    public Application application;
    public ClientConfig config;


    public AppContext(ClientConfig clientConfig) {
        this.application = clientConfig.application;
        this.config = clientConfig;
    }

    public final String getProperty(String key) {
        return PreferenceManager
                .getDefaultSharedPreferences(this.application)
                .getString(key, null);
    }

    public final void setProperty(String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(this.application)
                .edit();
        if (value == null) {
            Log.d("ExampleSdkAppContext", String.format("remove null property %s", key));
            editor.remove(key);
        } else {
            Log.d("ExampleSdkAppContext", String.format("set property %s: %s", key, value));
            editor.putString(key, value);
        }

        // commit writes synchronously, so a later getProperty sees the new value at once.
        editor.commit();
    }
}
