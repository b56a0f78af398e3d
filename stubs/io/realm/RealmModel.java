// Stand-in for io.realm.RealmModel (Realm): the marker of objects the store keeps.
package io.realm;

public interface RealmModel {
}
