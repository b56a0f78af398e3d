// Stand-in for io.realm.ProxyState (Realm Java): the realm and row of a stored object; both stay
// null until the object is stored.
package realmstate;

import io.realm.a_2;

public final class ProxyState {
    public a_2 realm;
    public RowAccess row;
}
