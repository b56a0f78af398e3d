// Stand-in for io.realm.Realm (Realm Java): the app's one store, kept in memory for the process.
package io.realm;

import realmstate.InvalidRowAccess;
import realmstate.ManagedRealmObject;
import realmstate.ProxyState;
import realmstate.RowAccess;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

public final class Realm extends a_2 {
    private static Realm defaultInstance;

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
        return defaultInstance;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Stores the object, or leaves it where it is when it is stored already; returns it. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfInTransaction();
        ProxyState state = ((ManagedRealmObject) object).getState();
        if (state.row == null || state.row == InvalidRowAccess.INSTANCE) {
            Table table = table(object.getClass());
            table.add(object);
            state.realm = this;
            state.row = new RowAccess(table, object);
        }
        return object;
    }

    /** Stores each object as copyToRealmOrUpdate does; returns them. */
    @SuppressWarnings("unchecked")
    public <E> List<E> copyToRealm(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add((E) copyToRealmOrUpdate((RealmModel) object));
        }
        return stored;
    }
}
