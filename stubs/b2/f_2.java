// Stand-in for com.bumptech.glide.request.RequestListener (Glide 4), which the code names b2.f_2:
// only the two calls it implements.
package b2;

public interface f_2<R> {
    /** onResourceReady: the image is loaded. */
    void a(Object resource);

    /** onLoadFailed: the image could not be loaded. */
    void b();
}
