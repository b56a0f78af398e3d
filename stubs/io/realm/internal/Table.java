// Stand-in for io.realm.internal.Table (Realm Java): the stored objects of one model class, in the
// order they were stored.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmModel;
import io.realm.BaseRealm;

public final class Table {
    private final BaseRealm realm;
    final Class<?> modelClass;
    private final ArrayList<RealmModel> rows = new ArrayList<>();

    public Table(BaseRealm realm, Class<?> modelClass) {
        this.realm = realm;
        this.modelClass = modelClass;
    }

    public synchronized RealmModel get(long index) {
        return rows.get((int) index);
    }

    /** The row of this very object, -1 when it is not stored here. */
    public synchronized long indexOf(RealmModel object) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    public synchronized void add(RealmModel object) {
        realm.checkIfInTransaction();
        rows.add(object);
    }

    public synchronized void removeRow(long index) {
        realm.checkIfInTransaction();
        rows.remove((int) index);
    }

    synchronized List<RealmModel> rows() {
        return new ArrayList<>(rows);
    }
}
