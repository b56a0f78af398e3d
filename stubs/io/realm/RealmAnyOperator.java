// Stand-in for io.realm.RealmAnyOperator (Realm Java): the value behind a RealmAny.
package io.realm;

public abstract class RealmAnyOperator {
    public final Object value;

    RealmAnyOperator(Object value) {
        this.value = value;
    }
}
