// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool (Glide 4), which the code names
// m1.b_2: no member is called.
package m1;

public interface b_2 {
}
