// Stand-in for io.realm.RealmObject (Realm Java): base of the stored model classes; carries the
// object's place in the store (its realm and row) once copyToRealm has taken it in.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel, RealmObjectProxy {
    private final ProxyState state = new ProxyState();

    @Override
    public ProxyState getState() {
        return state;
    }
}
