// Stand-in for com.bumptech.glide.signature.ObjectKey (Glide 4).
package com.bumptech.glide.signature;

/**
 * No equals or hashCode, unlike Glide's.
 */
public final class ObjectKey {
    public final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }
}
