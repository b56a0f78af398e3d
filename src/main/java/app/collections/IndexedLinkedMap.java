/*
 * Adds a HashMap from key to node on top of EntryList, so lookups, put and contains are hash
 * lookups while the list still keeps insertion order.
 */
package app.collections;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class IndexedLinkedMap<K, V> extends EntryList<K, V> {

    public HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    public V put(K k, V v) {
        Node<K, V> oldEntry = this.getEntry(k);

        if (oldEntry != null) {
            return oldEntry.getValue();
        } else {
            Node<K, V> node = this.appendNode(k, v);
            this.index.put(k, node);
            return null;
        }
    }

    @Override
    public V remove(K k) {
        // super.remove runs first because it finds the node through the overridden getEntry, which
        // needs the index entry still present.
        V value = super.remove(k);
        this.index.remove(k);
        return value;
    }

    @Override
    public Node<K, V> getEntry(@NonNull K k) {
        return index.get(k);
    }

    public final boolean contains(K key) {
        return index.containsKey(key);
    }
}
