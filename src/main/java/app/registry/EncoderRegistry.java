/*
 * Holds type-to-encoder pairs in a raw ArrayList with no lookup of its own; each Entry fixes a
 * Class and an Encoder of the same type parameter when it is constructed.
 */
package app.registry;

import java.util.ArrayList;

import com.bumptech.glide.load.Encoder;

/**
 * Pairs a type with the encoder for its values; entries keep insertion order.
 */
public final class EncoderRegistry {

    /**
     * Raw list, so every read must cast its elements.
     */
    public final ArrayList entries = new ArrayList();

    public static final class Entry<T> {

        public final Class<T> type;
        public final Encoder<T> encoder;

        public Entry(
                final Class<T> type,
                final Encoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }
}
