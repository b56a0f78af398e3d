package app.registry;

import java.util.ArrayList;

import com.bumptech.glide.load.Encoder;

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
        public final Encoder<T> handler;

        public Binding(
                final Class<T> type,
                final Encoder<T> handler) {
            this.type = type;
            this.handler = handler;
        }
    }
}
