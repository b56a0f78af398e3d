/*
 * Keeps decoders in named buckets: keys lists each bucket name once, in first-use order, and
 * entriesByKey maps that name to its Entry list. listFor creates buckets and returns the live list
 * for callers to fill. findTargets walks the buckets in key order, then each bucket's entries in
 * list order, to gather output types. Both methods hold the registry's lock, but edits made
 * through a returned list do not.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.load.ResourceDecoder;

public final class ResourceDecoderRegistry {

    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    // Output types of all decoders that accept the input type and produce something assignable to the output type.
    public final synchronized <T, R> List<Class<R>> findTargets(final Class<T> inputType, final Class<R> outputType) {
        final ArrayList targets = new ArrayList();
        final int count = this.keys.size();
        for (int i = 0; i < count; i++) {
            final String key = (String) this.keys.get(i);
            final List entries = (List) this.entriesByKey.get(key);
            // A key with no list is skipped rather than failing.
            if (entries == null) {
                continue;
            }
            final int entryCount = entries.size();
            for (int j = 0; j < entryCount; j++) {
                final Entry entry = (Entry) entries.get(j);
                // An entry matches when it accepts a supertype of inputType and produces a subtype
                // of outputType. An InputStream-to-Bitmap entry matches a FileInputStream query
                // with outputType Object, and Bitmap is added once even if several buckets hold
                // it.
                if (entry.inputType.isAssignableFrom(inputType)
                    && outputType.isAssignableFrom(entry.outputType)
                    && !targets.contains(entry.outputType)) {
                    targets.add(entry.outputType);
                }
            }
        }
        // The cast holds because every element passed outputType.isAssignableFrom.
        return (List<Class<R>>) targets;
    }

    // Returns the entry list for the key, registering the key on first use.
    public final synchronized List<Entry<?, ?>> listFor(final String key) {
        // keys.contains is a linear scan, so each call makes one pass over the bucket names.
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }
        List list = (List) this.entriesByKey.get(key);
        if (list == null) {
            list = new ArrayList();
            this.entriesByKey.put(key, list);
        }
        return list;
    }

    public static final class Entry<T, R> {
        public final Class<T> inputType;
        public final Class<R> outputType;
        public final ResourceDecoder<T, R> decoder;

        public Entry(
            final Class<T> inputType,
            final Class<R> outputType,
            final ResourceDecoder<T, R> decoder) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.decoder = decoder;
        }
    }
}
