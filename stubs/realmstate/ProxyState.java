// Stand-in for io.realm.ProxyState (Realm Java): the realm and row of a stored object; both stay
// null until the object is stored.
package realmstate;

import io.realm.BaseRealm;

public final class ProxyState {
    public BaseRealm realm;
    public RowAccess row;
}
