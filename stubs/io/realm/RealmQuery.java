// Stand-in for io.realm.RealmQuery (Realm Java): a query over one model class; the app reads its
// fields realm, query (the table query), clazz and forValues (a query over plain values, never
// here).
package io.realm;

import java.util.List;

import io.realm.internal.TableQuery;

public class RealmQuery<E extends RealmModel> {
    public final BaseRealm realm;
    public final TableQuery query;
    public final Class<E> clazz;
    public final boolean forValues = false;

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        query = new TableQuery(realm.table(clazz));
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        realm.checkAllowQueriesOnUiThread();
        // A fixed list, where Realm's results update live.
        return new RealmResults<>((List<E>) query.findAll());
    }
}
