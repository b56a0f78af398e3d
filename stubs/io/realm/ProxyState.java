// Stand-in for io.realm.ProxyState (Realm Java): the realm and row of a stored object; both stay
// null until the object is stored.
package io.realm;

import io.realm.internal.Row;

public final class ProxyState {
    public BaseRealm realm;
    public Row row;
}
