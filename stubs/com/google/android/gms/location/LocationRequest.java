// Stand-in for com.google.android.gms.location.LocationRequest (Play services location): the code
// sets its fields itself, as the library's setInterval and setPriority do: the interval, the
// fastest interval (a sixth of the interval unless set explicitly) and the priority.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    public int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    public long interval = 3600000L;
    public long fastestInterval = 600000L;
    public boolean explicitFastestInterval;
}
