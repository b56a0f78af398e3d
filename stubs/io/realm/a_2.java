// Stand-in for io.realm.BaseRealm (Realm Java), under the short name the app uses: an in-memory
// store with one table a model class, and one write transaction at a time.
package io.realm;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.internal.Table;

public abstract class a_2 {
    /** The schema; its key path mapping goes with each query predicate. */
    public final RealmSchema m = new RealmSchema();
    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();

    /** Starts a write transaction; waits while another thread writes. */
    public void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
    }

    public void commitTransaction() {
        checkIfInTransaction();
        writeLock.unlock();
    }

    /** Every change to the store must run inside a write transaction of the changing thread. */
    public void checkIfInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** close: Realm closes one of its open instances. */
    public abstract void close();

    /** checkIfValid: the in-memory store is never closed, so it always is. */
    public void c() {
    }

    /** checkAllowQueriesOnUiThread: queries are allowed on every thread. */
    public void b() {
    }

    /** get: the object in row rowIndex of the class's table. */
    public <E extends RealmModel> E e(Class<E> clazz, String className, long rowIndex) {
        return clazz.cast(table(clazz).get(rowIndex));
    }

    public synchronized Table table(Class<?> clazz) {
        Table table = tables.get(clazz);
        if (table == null) {
            table = new Table(this, clazz);
            tables.put(clazz, table);
        }
        return table;
    }
}
