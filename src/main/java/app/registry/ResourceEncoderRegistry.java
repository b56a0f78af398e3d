/*
 * Keeps type-to-resource-encoder pairs in insertion order. findFor scans them under the registry's
 * lock and returns the first entry whose type is the asked type or a supertype of it.
 */
package app.registry;

import java.util.ArrayList;

import com.bumptech.glide.load.ResourceEncoder;

public final class ResourceEncoderRegistry {

    public final ArrayList entries = new ArrayList();

    // First encoder registered for the given type or one of its supertypes, or null.
    public final synchronized <Z> ResourceEncoder<Z> findFor(final Class<Z> type) {
        final int count = this.entries.size();
        for(int i = 0; i < count; ++i) {
           Entry entry = (Entry) this.entries.get(i);
           // The first match wins, so an entry for Object added before one for Bitmap answers
           // every Bitmap query.
           if(entry.type.isAssignableFrom(type)) {
              return entry.encoder;
           }
        }

        return null;
    }

    public static final class Entry<T> {

        public final Class<T> type;
        public final ResourceEncoder<T> encoder;

        public Entry(
                final Class<T> type,
                final ResourceEncoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }
}
