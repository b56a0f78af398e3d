// Stand-in for androidx.collection.ArrayMap (AndroidX Collection): only its constructor is called.
package androidx.collection;

import java.util.HashMap;

/**
 * This class extends HashMap, not SimpleArrayMap as in AndroidX, so it iterates in HashMap order.
 */
public class ArrayMap<K, V> extends HashMap<K, V> {
}
