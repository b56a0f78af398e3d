// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (Glide 4), which the code names
// l1.l_2: only NONE (a).
package l1;

public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {
    }
}
