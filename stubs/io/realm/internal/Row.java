// Stand-in for io.realm.internal.Row (Realm Java): the row that holds one stored object in its
// table. The index is looked up each time, since removing an earlier row moves the later ones up.
package io.realm.internal;

import io.realm.RealmModel;

public class Row {
    private final Table table;
    private final RealmModel object;

    public Row(Table table, RealmModel object) {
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
