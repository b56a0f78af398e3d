// Stand-in for io.realm.OfficeRealmProxyInterface (Realm-generated), which the app reaches only as
// io.realm.d1_2: the accessors data.place.Office overrides, those it shares with Place's (x0)
// and its own.
package io.realm;

public interface d1_2 extends x0 {
    String k();

    String l();

    String m();

    String n();

    String o();

    String p();

    String q();

    String r();
}
