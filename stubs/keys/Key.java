// Stand-in for com.bumptech.glide.util.MultiClassKey (Glide 4): no member is called.
package keys;

public final class Key {
}
