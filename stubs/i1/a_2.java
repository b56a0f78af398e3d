// Stand-in for com.bumptech.glide.gifdecoder.GifDecoder (Glide 4), which the code names i1.a_2: only
// the members this app calls.
package i1;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface a_2 {
    /** getCurrentFrameIndex */
    int a();

    /** getNextFrame */
    Bitmap c();

    /** advance */
    void d();

    /** getNextDelay */
    int f();

    /** The GIF's data. */
    ByteBuffer getBuffer();
}
