// Stand-in for io.realm.internal.InvalidRow (Realm Java), under the package the app names: the row
// of a removed object; any access to its table fails.
package realmstate;

import io.realm.internal.Table;

public final class InvalidRowAccess extends RowAccess {
    public static final InvalidRowAccess INSTANCE = new InvalidRowAccess();

    private InvalidRowAccess() {
        super(null, null);
    }

    @Override
    public Table getTable() {
        throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
    }

    @Override
    public long getIndex() {
        return -1;
    }
}
