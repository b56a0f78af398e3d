// Stand-in for io.realm.PlaceRealmProxyInterface (Realm-generated), which the app reaches only as
// io.realm.x0: the accessors data.place.Place overrides.
package io.realm;

public interface x0 {
    String getCity();

    String getIdentifier();

    String getEmail();

    double getLatitude();

    double getLongitude();

    String getWebsite();

    String getName();

    int getId();

    String getPostalCode();

    String getStreet();
}
