// Stand-in for io.realm.internal.Row (Realm Java), under the package the app names: the row that
// holds one stored object in its table. The index is looked up each time, since removing an
// earlier row moves the later ones up.
package realmstate;

import io.realm.RealmModel;
import io.realm.internal.Table;

public class RowAccess {
    private final Table table;
    private final RealmModel object;

    public RowAccess(Table table, RealmModel object) {
        this.table = table;
        this.object = object;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return table.indexOf(object);
    }
}
