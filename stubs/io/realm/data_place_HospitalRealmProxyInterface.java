// Stand-in for io.realm.data_place_HospitalRealmProxyInterface, the interface Realm generates for
// the model data.place.Hospital: the accessors Hospital overrides, those it shares with Place's and
// its own.
package io.realm;

public interface data_place_HospitalRealmProxyInterface extends data_place_PlaceRealmProxyInterface {
    String realmGet$description();

    String l();

    String realmGet$phone();

    String n();

    String realmGet$fax();

    String realmGet$mobile();

    String q();

    String r();

    String realmGet$displayName();

    String realmGet$shortName();
}
