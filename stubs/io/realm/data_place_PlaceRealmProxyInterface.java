// Stand-in for io.realm.data_place_PlaceRealmProxyInterface, the interface Realm generates for the
// model data.place.Place: the accessors Place overrides.
package io.realm;

public interface data_place_PlaceRealmProxyInterface {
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
