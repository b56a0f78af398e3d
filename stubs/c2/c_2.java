// Stand-in for com.bumptech.glide.request.target.CustomTarget (Glide 4), which the code names c2.c_2:
// only the two calls it implements.
package c2;

import android.graphics.drawable.Drawable;

public abstract class c_2<T> {
    /** onResourceReady */
    public abstract void a(Object resource);

    /** onLoadCleared */
    public abstract void h(Drawable placeholder);
}
