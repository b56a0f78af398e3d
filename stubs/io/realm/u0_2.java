// Stand-in for io.realm.StringRealmAnyOperator (Realm Java), under the short name the app uses.
package io.realm;

public final class u0_2 extends RealmAnyOperator {
    public u0_2(String value) {
        super(value);
    }
}
