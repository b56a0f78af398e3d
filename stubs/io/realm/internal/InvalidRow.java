// Stand-in for io.realm.internal.InvalidRow (Realm Java): the row of a removed object; any access
// to its table fails.
package io.realm.internal;

public final class InvalidRow extends Row {
    public static final InvalidRow INSTANCE = new InvalidRow();

    private InvalidRow() {
        super(null, null);
    }

    @Override
    public Table getTable() {
        throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
    }

    @Override
    public long getIndex() {
        // Returns -1 here; Realm's InvalidRow throws on every access.
        return -1;
    }
}
