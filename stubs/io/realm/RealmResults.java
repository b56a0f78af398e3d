// Stand-in for io.realm.RealmResults (Realm Java): the objects a query found, as a list.
package io.realm;

import java.util.AbstractList;
import java.util.List;

import io.realm.internal.InvalidRow;
import io.realm.internal.RealmObjectProxy;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Removes these objects from the store (inside a write transaction); true if there were any. */
    public boolean deleteAllFromRealm() {
        for (E item : items) {
            ProxyState state = ((RealmObjectProxy) item).getState();
            if (state.row != InvalidRow.INSTANCE) {
                state.row.getTable().removeRow(state.row.getIndex());
                state.row = InvalidRow.INSTANCE;
            }
        }
        return !items.isEmpty();
    }
}
