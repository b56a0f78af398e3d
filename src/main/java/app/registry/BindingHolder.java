package app.registry;

import java.util.ArrayList;

/**
 * Pairs a type with the handler for its values; entries keep insertion order.
 */
public final class BindingHolder {

    /**
     * Raw list, so every read must cast its elements.
     */
    public final ArrayList entries = new ArrayList();

    public static final class Binding<T> {

        public final Class<T> type;
        public final codec.ValueHandler<T> handler;

        public Binding(
                final Class<T> type,
                final codec.ValueHandler<T> handler) {
            this.type = type;
            this.handler = handler;
        }
    }
}
