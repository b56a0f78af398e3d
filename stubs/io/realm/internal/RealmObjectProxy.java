// Stand-in for io.realm.internal.RealmObjectProxy (Realm Java): an object that can be stored, with
// its store state.
package io.realm.internal;

import io.realm.ProxyState;

public interface RealmObjectProxy {
    ProxyState getState();

    /** realm$injectObjectContext: the store sets an object's realm and row when it stores it. */
    default void injectObjectContext() {
    }
}
