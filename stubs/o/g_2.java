// Stand-in for androidx.collection.SimpleArrayMap (AndroidX Collection), which the code names o.g_2:
// only the members this app calls. Entries keep insertion order.
package o;

import java.util.Arrays;
import java.util.Objects;

public class g_2<K, V> {
    private Object[] keys;
    private Object[] values;
    /** size */
    public int f;

    public g_2() {
        this(0);
    }

    public g_2(int capacity) {
        keys = new Object[capacity];
        values = new Object[capacity];
    }

    /** keyAt */
    @SuppressWarnings("unchecked")
    public K h(int index) {
        return (K) keys[index];
    }

    /** valueAt */
    @SuppressWarnings("unchecked")
    public V l(int index) {
        return (V) values[index];
    }

    @SuppressWarnings("unchecked")
    public V put(K key, V value) {
        for (int i = 0; i < f; i++) {
            if (Objects.equals(keys[i], key)) {
                V old = (V) values[i];
                values[i] = value;
                return old;
            }
        }
        if (f == keys.length) {
            keys = Arrays.copyOf(keys, Math.max(4, f * 2));
            values = Arrays.copyOf(values, keys.length);
        }
        keys[f] = key;
        values[f] = value;
        f++;
        return null;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (int i = 0; i < f; i++) {
            text.append(i > 0 ? ", " : "").append(keys[i]).append('=').append(values[i]);
        }
        return text.append('}').toString();
    }
}
