// Stand-in for com.bumptech.glide.load.Encoder (Glide 4): no member is called.
package codec;

public interface ValueHandler<T> {
}
