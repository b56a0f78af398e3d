// Stand-in for io.realm.HospitalRealmProxyInterface (Realm-generated), which the app reaches only as
// io.realm.b1_2: the accessors data.place.Hospital overrides, those it shares with Place's (x0)
// and its own.
package io.realm;

public interface b1_2 extends x0 {
    String k();

    String l();

    String m();

    String n();

    String o();

    String p();

    String q();

    String r();

    String s();

    String t();
}
