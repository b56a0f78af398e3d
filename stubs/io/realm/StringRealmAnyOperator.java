// Stand-in for io.realm.StringRealmAnyOperator (Realm Java): the string value of a RealmAny.
package io.realm;

public final class StringRealmAnyOperator extends RealmAnyOperator {
    public StringRealmAnyOperator(String value) {
        super(value);
    }
}
