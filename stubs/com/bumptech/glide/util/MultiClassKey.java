// Stand-in for com.bumptech.glide.util.MultiClassKey (Glide 4): no member is called.
package com.bumptech.glide.util;

public final class MultiClassKey {
}
