// Stand-in for com.bumptech.glide.load.ResourceEncoder (Glide 4): no member is called.
package codec;

public interface Factory<T> {
}
