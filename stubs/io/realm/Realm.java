// Stand-in for io.realm.Realm (Realm Java): the app's one store, kept in memory for the process.
package io.realm;

import io.realm.internal.InvalidRow;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

public final class Realm extends BaseRealm {
    private static Realm defaultInstance;
    /** Instances opened and not closed yet. */
    private static int openInstances;

    /** The one in-memory store; each call counts as one more instance opened. */
    public static synchronized Realm getDefaultInstance() {
        // Realm's getDefaultInstance throws without a default configuration; this one never does.
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
        openInstances++;
        return defaultInstance;
    }

    /** Closes one instance; the in-memory store and its objects stay. */
    @Override
    public void close() {
        synchronized (Realm.class) {
            if (openInstances > 0) {
                openInstances--;
            }
        }
    }

    /** The instances opened and not closed yet (Realm.getGlobalInstanceCount). */
    public static synchronized int getGlobalInstanceCount() {
        // Realm's version takes a configuration and counts only that configuration's instances.
        return openInstances;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Stores the object, or leaves it where it is when it is stored already; returns it. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfInTransaction();
        ProxyState state = ((RealmObjectProxy) object).getState();
        // The object itself is stored; Realm stores and returns a managed copy.
        if (state.row == null || state.row == InvalidRow.INSTANCE) {
            Table table = table(object.getClass());
            table.add(object);
            state.realm = this;
            state.row = new Row(table, object);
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
