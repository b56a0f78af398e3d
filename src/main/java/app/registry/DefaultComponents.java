/*
 * Holds a shared placeholder load path typed over Object with a single decode path, together with
 * a map from class-combination keys to load paths and an atomically updated key slot.
 */
package app.registry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

public final class DefaultComponents {

    // Spec over Object types with a single descriptor that has no further components.
    public static final LoadPath<?, ?, ?> EMPTY =
            new LoadPath<>(
                Object.class,
                Object.class,
                Object.class,
                Collections.<DecodePath<Object, Object, Object>>singletonList(
                    new DecodePath<>(
                        Object.class,
                        Object.class,
                        Object.class,
                        Collections.emptyList(),
                        new UnitTranscoder(),
                        null
                    )
                ),
                null
            );

    /**
     * Keyed by MultiClassKey; ArrayMap keeps entries in sorted arrays, which suits small maps, and
     * has no synchronization of its own.
     */
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> resolvers = new ArrayMap<>();

    /**
     * Starts null; AtomicReference lets one key be read, set or swapped with compareAndSet across
     * threads.
     */
    public final AtomicReference<MultiClassKey> lastKey = new AtomicReference<>();
}
