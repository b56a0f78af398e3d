// Stand-in for com.google.android.gms.maps.GoogleMapOptions (Google Maps SDK): options a remote map
// fragment is inflated with; this app sets none.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleMapOptions implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing; the SDK parcels its options.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
