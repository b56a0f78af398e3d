// Stand-in for io.realm.data_place_ClinicRealmProxyInterface, the interface Realm generates for the
// model data.place.Clinic: the accessors Clinic overrides, those it shares with Place's and its
// own.
package io.realm;

public interface data_place_ClinicRealmProxyInterface extends data_place_PlaceRealmProxyInterface {
    String k();

    String l();

    String m();

    String n();

    String o();

    String p();

    String q();

    String r();

    String realmGet$titlePrefix();

    String realmGet$salutation();

    String realmGet$fax();
}
