// Stand-in for com.bumptech.glide.load.Transformation (Glide 4), which the code names j1.l_2: no
// member is called.
package j1;

public interface l_2<T> {
}
