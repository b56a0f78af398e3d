// Stand-in for io.realm.RealmResults (Realm): the objects a query found (a snapshot, not a live list).
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Realm realm, Class<E> clazz, List<E> objects) {
        this.realm = realm;
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Removes the found objects from the store; returns whether there were any. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        realm.remove(clazz, objects);
        boolean any = !objects.isEmpty();
        objects.clear();
        return any;
    }
}
