// Stand-in for io.realm.RealmSchema (Realm Java): only the key path mapping that queries take.
package io.realm;

import io.realm.internal.objectstore.OsKeyPathMapping;

public final class RealmSchema {
    public final OsKeyPathMapping keyPathMapping = new OsKeyPathMapping();
}
