/*
 * Holds the settings for the request layer: base URL, token, secret key, extra header parameters
 * and Volley queue. It lazily creates one AppContext and one RequestSender and reuses them, so
 * application and requestQueue must be set before the first getRequestSender call.
 */
package app.protocol;

import android.app.Application;

import com.android.volley.RequestQueue;

import java.util.Hashtable;

public final class ClientConfig {

    public Application application;
    public AppContext appContext;

    public RequestSender requestSender;
    public String appToken;
    public Hashtable<String, String> extraParams;
    public RequestQueue requestQueue;
    public String baseUrl;
    public String secretKey;
    public boolean enabled;
    public static ClientConfig instance;

    public ClientConfig() {
        this.application = null;
        // Starts empty; DataProtocolListener copies every entry into each request's appheader.
        this.extraParams = new Hashtable();
        this.enabled = true;
    }

    public final AppContext getAppContext() {
        if (this.appContext == null) {
            this.appContext = new AppContext(this);
        }

        return this.appContext;
    }

    public final RequestSender getRequestSender() {
        if (this.requestSender == null) {
            this.requestSender = new RequestSender(this.application, this.requestQueue, this);
        }

        return this.requestSender;
    }

}
