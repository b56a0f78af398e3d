// Stand-in for com.bumptech.glide.signature.ObjectKey (Glide 4), which the code names e2.b_2.
package e2;

public final class b_2 {
    public final Object object;

    public b_2(Object object) {
        this.object = object;
    }
}
