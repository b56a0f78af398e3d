// Stand-in for com.tealium.collect.attribute.AttributeGroup (Tealium analytics): an unordered
// group of attributes, equal to another group with the same attributes.
package com.tealium.collect.attribute;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AttributeGroup<T> {
    private final Set<T> attributes;

    public AttributeGroup() {
        this.attributes = new HashSet<>();
    }

    public AttributeGroup(Collection<T> attributes) {
        this.attributes = attributes == null ? new HashSet<>() : new HashSet<>(attributes);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AttributeGroup && attributes.equals(((AttributeGroup<?>) obj).attributes);
    }

    @Override
    public int hashCode() {
        return attributes.hashCode();
    }
}
