// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapResource (Glide 4), which the code names
// s1.d: only obtain (g) and the Resource members.
package s1;

import android.graphics.Bitmap;

import app.resource.Resource;

public final class d implements Resource<Bitmap> {
    public final Bitmap bitmap;
    public final m1.d bitmapPool;

    public d(Bitmap bitmap, m1.d bitmapPool) {
        this.bitmap = bitmap;
        this.bitmapPool = bitmapPool;
    }

    /** obtain: a resource over the bitmap, or null for no bitmap. */
    public static d g(Bitmap bitmap, m1.d bitmapPool) {
        return bitmap == null ? null : new d(bitmap, bitmapPool);
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        return f2.l_2.c(bitmap);
    }

    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public void recycle() {
        bitmapPool.e(bitmap);
    }
}
