// Stand-in for com.bumptech.glide.Registry (Glide 4): no member is called.
package com.bumptech.glide;

/**
 * Empty, unlike Glide's registry.
 */
public final class Registry {
}
