// Stand-in for io.realm.RealmObject (Realm Java): base of the stored model classes; carries the
// object's place in the store (its realm and row) once copyToRealm has taken it in.
package io.realm;

import realmstate.ManagedRealmObject;
import realmstate.ProxyState;

public abstract class RealmObject implements RealmModel, ManagedRealmObject {
    private final ProxyState state = new ProxyState();

    @Override
    public ProxyState getState() {
        return state;
    }
}
