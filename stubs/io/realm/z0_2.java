// Stand-in for io.realm.ClinicRealmProxyInterface (Realm-generated), which the app reaches only as
// io.realm.z0_2: the accessors data.place.Clinic overrides.
package io.realm;

public interface z0_2 {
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

    String u();
}
