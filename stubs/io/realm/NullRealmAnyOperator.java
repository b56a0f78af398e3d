// Stand-in for io.realm.NullRealmAnyOperator (Realm Java): the null value of a RealmAny.
package io.realm;

public final class NullRealmAnyOperator extends RealmAnyOperator {
    public NullRealmAnyOperator() {
        super(null);
    }
}
