// Stand-in for io.realm.RealmQuery (Realm Java): a query over one model class; the app reads its
// fields a (realm), b (table query), c (class) and d (query over plain values, never here).
package io.realm;

import java.util.List;

import io.realm.internal.TableQuery;

public class RealmQuery<E extends RealmModel> {
    public final a_2 a;
    public final TableQuery b;
    public final Class<E> c;
    public final boolean d = false;

    RealmQuery(a_2 realm, Class<E> clazz) {
        a = realm;
        c = clazz;
        b = new TableQuery(realm.table(clazz));
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        a.c();
        a.b();
        return new RealmResults<>((List<E>) b.findAll());
    }
}
