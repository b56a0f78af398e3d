// Stand-in for com.google.android.gms.common.api.GoogleApiClient (Play services): its Builder
// collects callbacks, APIs and scopes and builds the client (googleapiimpl.GoogleApiClientImpl).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public abstract void connect();

    public static final class Builder {
        public final Context context;
        public final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        public final List<OnConnectionFailedListener> connectionFailedListeners = new ArrayList<>();
        public final Map<Api, Object> apis = new HashMap<>();
        public final Set<Object> requiredScopes = new HashSet<>();
        public final Set<Object> scopes = new HashSet<>();

        public Builder(Context context) {
            this.context = context;
        }

        public GoogleApiClient build() {
            // Only the context and the connection callbacks reach the client; Play services also
            // requires at least one added API and throws otherwise.
            return new googleapiimpl.GoogleApiClientImpl(context, connectionCallbacks);
        }
    }
}
