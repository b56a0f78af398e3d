// Stand-in for com.google.android.gms.common.ConnectionResult (Play services): why a client could
// not connect.
package com.google.android.gms.common;

public final class ConnectionResult {
    public final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
