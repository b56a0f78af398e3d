// Stand-in for com.google.android.gms.common.api.Scope (Play services base): only its CREATOR, which
// reads the scope from a safe parcel (field 2: the scope URI).
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class Scope {
    public final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    public static final Parcelable.Creator<Scope> CREATOR = new Parcelable.Creator<Scope>() {
        @Override
        public Scope createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String scopeUri = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((char) header == 2) {
                    scopeUri = SafeParcelReader.readStringField(parcel, header);
                } else {
                    SafeParcelReader.skipField(parcel, header);
                }
            }
            SafeParcelReader.checkHeaderEnd(parcel, end);
            // A missing field 2 gives a Scope with a null URI here; Play services' Scope rejects a
            // null or empty URI.
            return new Scope(scopeUri);
        }

        @Override
        public Scope[] newArray(int size) {
            return new Scope[size];
        }
    };
}
