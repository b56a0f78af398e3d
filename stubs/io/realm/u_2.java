// Stand-in for io.realm.NullRealmAnyOperator (Realm Java), under the short name the app uses.
package io.realm;

public final class u_2 extends RealmAnyOperator {
    public u_2() {
        super(null);
    }
}
