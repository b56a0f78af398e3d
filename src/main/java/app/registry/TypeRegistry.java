package app.registry;

import java.util.ArrayList;

import com.bumptech.glide.load.ResourceEncoder;

public final class TypeRegistry {

    public final ArrayList entries = new ArrayList();

    // First factory registered for the given type or one of its supertypes, or null.
    public final synchronized <Z> ResourceEncoder<Z> findFor(final Class<Z> type) {
        final int count = this.entries.size();
        for(int i = 0; i < count; ++i) {
           TypeEntry entry = (TypeEntry) this.entries.get(i);
           if(entry.type.isAssignableFrom(type)) {
              return entry.factory;
           }
        }

        return null;
    }

    public static final class TypeEntry<T> {

        public final Class<T> type;
        public final ResourceEncoder<T> factory;

        public TypeEntry(
                final Class<T> type,
                final ResourceEncoder<T> factory) {
            this.type = type;
            this.factory = factory;
        }
    }
}
