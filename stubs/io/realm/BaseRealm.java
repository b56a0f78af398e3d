// Stand-in for io.realm.BaseRealm (Realm Java): an in-memory store with one table a model class,
// and one write transaction at a time.
package io.realm;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.internal.Table;

public abstract class BaseRealm {
    /** The schema; its key path mapping goes with each query predicate. */
    public final RealmSchema schema = new RealmSchema();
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

    /** Realm closes one of its open instances. */
    public abstract void close();

    /** The in-memory store is never closed, so it always is valid. */
    public void checkIfValid() {
    }

    /** Queries are allowed on every thread. */
    public void checkAllowQueriesOnUiThread() {
    }

    /** The object in row rowIndex of the class's table. */
    public <E extends RealmModel> E get(Class<E> clazz, String className, long rowIndex) {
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
