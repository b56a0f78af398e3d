// Stand-in for com.bumptech.glide.request.RequestOptions (Glide 4), which the code names b2.g_2: only
// the members this app calls. The stand-in loader keeps no cache and doesn't resize or transform, so
// each option is accepted and left out.
package b2;

public final class g_2 {
    /** diskCacheStrategy */
    public g_2 d(l1.l_2 strategy) {
        return this;
    }

    /** useAnimationPool(true) */
    public g_2 o() {
        return this;
    }

    /** skipMemoryCache(true) */
    public g_2 l() {
        return this;
    }

    /** override(width, height) */
    public g_2 g(int width, int height) {
        return this;
    }

    /** signature */
    public g_2 k(e2.b_2 signature) {
        return this;
    }

    /** transform(transformation, isRequired) */
    public g_2 m(j1.l_2<?> transformation, boolean required) {
        return this;
    }
}
