// Stand-in for androidx.collection.SimpleArrayMap (AndroidX Collection): only the members this app
// calls. Entries keep insertion order.
package androidx.collection;

import java.util.Arrays;
import java.util.Objects;

public class SimpleArrayMap<K, V> {
    private Object[] keys;
    private Object[] values;
    private int size;

    public SimpleArrayMap() {
        this(0);
    }

    public SimpleArrayMap(int capacity) {
        keys = new Object[capacity];
        values = new Object[capacity];
    }

    public int size() {
        return size;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) keys[index];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) values[index];
    }

    /**
     * This method scans linearly and appends new keys, whereas AndroidX binary-searches sorted
     * hash codes and inserts in hash order, so keyAt and valueAt indices differ.
     */
    @SuppressWarnings("unchecked")
    public V put(K key, V value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                V old = (V) values[i];
                values[i] = value;
                return old;
            }
        }
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, Math.max(4, size * 2));
            values = Arrays.copyOf(values, keys.length);
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            text.append(i > 0 ? ", " : "").append(keys[i]).append('=').append(values[i]);
        }
        return text.append('}').toString();
    }
}
