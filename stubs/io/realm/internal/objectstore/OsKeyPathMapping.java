// Stand-in for io.realm.internal.objectstore.OsKeyPathMapping (Realm Java): the in-memory store
// reads fields under their own names, so there is nothing to map.
package io.realm.internal.objectstore;

public final class OsKeyPathMapping {
}
