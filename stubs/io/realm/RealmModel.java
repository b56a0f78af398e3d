// Stand-in for io.realm.RealmModel (Realm Java): the marker type of everything the store holds.
package io.realm;

public interface RealmModel {
}
