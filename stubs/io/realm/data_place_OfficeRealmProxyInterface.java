// Stand-in for io.realm.data_place_OfficeRealmProxyInterface, the interface Realm generates for the
// model data.place.Office: the accessors Office overrides, those it shares with Place's and its
// own.
package io.realm;

public interface data_place_OfficeRealmProxyInterface extends data_place_PlaceRealmProxyInterface {
    String k();

    String l();

    String m();

    String n();

    String o();

    String p();

    String q();

    String r();
}
