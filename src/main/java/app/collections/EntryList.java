/*
 * Keeps key/value pairs in a doubly linked list in insertion order and finds keys by a linear
 * equals scan. put only adds absent keys and never replaces a value. Every iterator handed out is
 * registered as a weak key, and remove notifies each one before unlinking, so iterators keep
 * walking correctly when entries are removed mid-iteration.
 */
package app.collections;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public class EntryList<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * appendNode and remove leave head and tail both null on an empty list, with size matching the
     * node count.
     */
    public Node<K, V> head;
    public Node<K, V> tail;
    // Live iterators are told about removals so they can step over removed nodes
    public WeakHashMap<RemovalListener<K, V>, Boolean> activeIterators = new WeakHashMap<>();
    public int size = 0;

    /**
     * Returns null when no node matches, including on an empty list; the cost grows with the list
     * length.
     */
    public Node<K, V> getEntry(@NonNull K key) {
        for (Node<K, V> entry = this.head; entry != null; entry = entry.next) {
            if (entry.key.equals(key)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Starts before head, so the first next() yields head; registration lets remove reposition it.
     */
    public final NodeIterator newIterator() {
        NodeIterator it = new NodeIterator();
        activeIterators.put(it, false);
        return it;
    }

    /**
     * Does not check for an existing key, so put does that first. A node appended after iterator()
     * was called lies past that iterator's end bound and is not visited by it.
     */
    public final Node<K, V> appendNode(K k, V v) {
        Node<K, V> node = new Node<K, V>(k, v);
        size++;

        if (tail == null) {
            head = node;
            tail = node;
        } else {
            tail.next = node;
            node.prev = tail;
            tail = node;
        }

        return node;
    }

    /**
     * A present key keeps its value: put(a, 1) then put(a, 2) leaves 1 stored, and the second call
     * returns 1.
     */
    public V put(K k, V v) {
        Node<K, V> node = getEntry(k);

        if (node != null) {
            return node.getValue();
        } else {
            appendNode(k, v);
            return null;
        }
    }

    public V remove(K k) {
        Node<K, V> node = getEntry(k);
        Node<K, V> prevNode;

        if (node == null) {
            return null;
        }

        size--;

        // Listeners run before unlinking because they step past the node using its still intact
        // prev and next links.
        if (!activeIterators.isEmpty()) {
            for (RemovalListener<K, V> it : activeIterators.keySet()) {
                it.onNodeRemoved(node);
            }
        }

        prevNode = node.prev;

        // A missing neighbour means the node was head or tail, so that end pointer moves instead;
        // removing the sole node leaves both null.
        if (prevNode != null) {
            prevNode.next = node.next;
        } else {
            head = node.next;
        }

        if (node.next != null) {
            node.next.prev = prevNode;
        } else {
            tail = prevNode;
        }

        node.prev = null;
        node.next = null;

        return node.getValue();
    }

    /**
     * Order matters here: lists holding the same pairs in different orders are not equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof EntryList)) {
            return false;
        }
        EntryList<?, ?> other = (EntryList<?, ?>) obj;
        if (size != other.size) {
            return false;
        }

        Iterator<Entry<K, V>> it1 = iterator();
        Iterator<?> it2 = other.iterator();

        while (it1.hasNext() && it2.hasNext()) {
            Entry<K, V> entry1 = it1.next();
            Object obj2 = it2.next();
            if ((entry1 == null && obj2 != null) || (entry1 != null && !entry1.equals(obj2))) {
                return false;
            }
        }
        return !(it1.hasNext() || it2.hasNext());
    }

    @Override
    public final int hashCode() {
        // The sum ignores order and wraps on int overflow; lists that are equal always produce the
        // same sum.
        int hashCode = 0;

        for (Iterator<Entry<K, V>> it = iterator(); it.hasNext(); ) {
            hashCode += it.next().hashCode();
        }
        return hashCode;
    }

    @NonNull
    @Override
    public final Iterator<Entry<K, V>> iterator() {
        final ForwardIterator<K, V> it = new ForwardIterator<K, V>(head, tail);

        activeIterators.put(it, false);

        return it;
    }

    @NonNull
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("[");

        for (Iterator<Entry<K, V>> it = iterator(); it.hasNext(); ) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }

        sb.append("]");

        return sb.toString();
    }

    /**
     * Key and value are fixed, so setValue always throws. hashCode is key ^ value, but equals
     * matches only other Node objects.
     */
    public static final class Node<K, V> implements Entry<K, V> {

        @NonNull
        public final K key;
        @NonNull
        public final V value;

        public Node<K, V> next;
        public Node<K, V> prev;

        public Node(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }

        @NonNull
        @Override
        public final K getKey() {
            return key;
        }

        @NonNull
        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node<K, V> other = (Node<K, V>) obj;
            return key.equals(other.key) && value.equals(other.value);
        }

        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public final V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @NonNull
        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }

    public interface RemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    /**
     * current is the last node returned, and atStart means the next call yields head. If current
     * is removed, it steps back to its predecessor, so next() then returns the removed node's
     * successor. With no predecessor, it goes back to the start and next() yields the new head.
     * Past the end, next() returns null.
     */
    public final class NodeIterator implements Iterator, RemovalListener<K, V> {
        public Node<K, V> current;
        public boolean atStart = true;

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            if (node == current) {
                current = current.prev;
                atStart = current == null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (atStart) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        @Override
        public final Object next() {
            if (atStart) {
                atStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }

    public static final class ForwardIterator<K, V> extends BaseIterator<K, V> {

        public ForwardIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public final Node<K, V> advanceEnd(@NonNull Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> advanceNext(@NonNull Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Mirror of ForwardIterator: it follows prev links, and a removed end moves to its next.
     */
    public static final class ReverseIterator<K, V> extends BaseIterator<K, V> {

        public ReverseIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public final Node<K, V> advanceEnd(@NonNull Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> advanceNext(@NonNull Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * cursor is what next() returns. end is the last node it may return, and reaching it, or a
     * null end, makes the following advance yield null. Forward over A, B, C, the calls return A,
     * B, C.
     */
    public static abstract class BaseIterator<K, V> implements Iterator, RemovalListener<K, V> {
        public Node<K, V> end;
        public Node<K, V> cursor;

        public BaseIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            this.cursor = start;
        }

        public abstract Node<K, V> advanceEnd(@NonNull Node<K, V> node);

        public abstract Node<K, V> advanceNext(@NonNull Node<K, V> node);

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            // A removed node that is both cursor and end leaves nothing to visit. Otherwise end
            // moves first, so the cursor check uses the new end. With cursor B and end C, removing
            // C makes end B, so next() returns B and stops; removing B instead moves the cursor to
            // C.
            if (end == node && node == cursor) {
                cursor = end = null;
                return;
            }
            if (end == node) {
                end = advanceEnd(end);
            }
            if (cursor == node) {
                cursor = cursor != end && end != null ? advanceNext(cursor) : null;
            }
        }

        @Override
        public final boolean hasNext() {
            return cursor != null;
        }

        @Override
        public final Object next() {
            Node<K, V> result = cursor;
            cursor = cursor != end && end != null ? advanceNext(cursor) : null;
            return result;
        }
    }
}
