// Stand-in for com.google.android.gms.location.LocationRequest (Play services location); the code
// sets its fields by their short names: e interval, f fastest interval, g fastest interval set
// explicitly, d priority (102 balanced power).
package com.google.android.gms.location;

public final class LocationRequest {
    public int d = 102;
    public long e = 3600000L;
    public long f = 600000L;
    public boolean g;
}
