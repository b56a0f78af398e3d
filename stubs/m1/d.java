// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool (Glide 4), which the code
// names m1.d: only put (e). Like Glide's pool that keeps nothing, a bitmap put back is recycled.
package m1;

import android.graphics.Bitmap;

public class d {
    public void e(Bitmap bitmap) {
        bitmap.recycle();
    }
}
