package app.registry;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import base.Options;

import pipeline.ComponentDescriptor;
import pipeline.ComponentSpec;

/**
 * Shared default component state. EMPTY is one instance used by every caller, and its descriptor
 * list is an immutable singleton list.
 */
public final class DefaultComponents {

    // Spec over Object types with a single descriptor that has no further components.
    public static final ComponentSpec<?, ?, ?> EMPTY =
            new ComponentSpec<>(
                Object.class,
                Object.class,
                Object.class,
                Collections.<ComponentDescriptor<Object, Object, Object>>singletonList(
                    new ComponentDescriptor<>(
                        Object.class,
                        Object.class,
                        Object.class,
                        Collections.emptyList(),
                        new Options(),
                        null
                    )
                ),
                null
            );

    public final collection.ArrayMap<keys.Key, ComponentSpec<?, ?, ?>> resolvers = new collection.ArrayMap<>();

    /**
     * Starts as null. Being atomic, it can be read and replaced from several threads without
     * holding this object's lock.
     */
    public final AtomicReference<keys.Key> lastKey = new AtomicReference<>();
}
