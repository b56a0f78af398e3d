// Stand-in for io.realm.RealmAny (Realm Java), under the short name the app uses: a query argument.
package io.realm;

public final class c0_2 {
    public final RealmAnyOperator operator;

    public c0_2(RealmAnyOperator operator) {
        this.operator = operator;
    }
}
