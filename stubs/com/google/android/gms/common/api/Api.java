// Stand-in for com.google.android.gms.common.api.Api (Play services): an API a client can add.
package com.google.android.gms.common.api;

public final class Api {
    /** The builder of the API's client; any non-null object here. */
    public final Object clientBuilder;

    public Api(Object clientBuilder) {
        this.clientBuilder = clientBuilder;
    }
}
