// Stand-in for com.bumptech.glide.util.Util (Glide 4), which the code names f2.l_2: only
// getBitmapByteSize (c).
package f2;

import android.graphics.Bitmap;

public final class l_2 {
    private l_2() {
    }

    public static int c(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
