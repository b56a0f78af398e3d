// Stand-in for io.realm.Realm (Realm): an in-memory object store shared by all threads; changes only
// inside a transaction, one transaction at a time.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    private static final Map<Class<?>, List<RealmModel>> STORE = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();

    private boolean inTransaction;

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        WRITE_LOCK.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        WRITE_LOCK.unlock();
    }

    public <E> List<E> copyToRealm(Iterable<E> objects) {
        checkInTransaction();
        List<E> copied = new ArrayList<>();
        synchronized (STORE) {
            for (E object : objects) {
                STORE.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add((RealmModel) object);
                copied.add(object);
            }
        }
        return copied;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> snapshot(Class<E> clazz) {
        synchronized (STORE) {
            return new ArrayList<>((List<E>) (List<?>) STORE.getOrDefault(clazz, new ArrayList<>()));
        }
    }

    void remove(Class<?> clazz, List<? extends RealmModel> objects) {
        synchronized (STORE) {
            List<RealmModel> stored = STORE.get(clazz);
            if (stored != null) {
                stored.removeIf(o -> objects.stream().anyMatch(d -> d == o));
            }
        }
    }
}
