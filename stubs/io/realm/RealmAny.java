// Stand-in for io.realm.RealmAny (Realm Java): a query argument.
package io.realm;

public final class RealmAny {
    public final RealmAnyOperator operator;

    public RealmAny(RealmAnyOperator operator) {
        this.operator = operator;
    }
}
