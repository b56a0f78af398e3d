// Stand-in for androidx.core.graphics.drawable.IconCompat (AndroidX Core), which the code calls by
// short names: b = createWithResource, a = mType, b = mObj1, c() = getResId, a_2.c = Api23Impl.getType.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;

/** An icon made from a drawable resource of a package. */
public class IconCompat {

    /** The icon type; 2 is a resource, -1 unknown (held as a platform Icon in b). */
    public int a = -1;
    /** The package name of a resource icon, or a platform Icon. */
    public Object b;
    private int resId;

    public static IconCompat b(String resPackage, int resId) {
        if (resPackage == null) {
            throw new IllegalArgumentException("Package must not be null.");
        }
        if (resId == 0) {
            throw new IllegalArgumentException("Drawable resource ID must not be 0");
        }
        IconCompat icon = new IconCompat();
        icon.a = Icon.TYPE_RESOURCE;
        icon.b = resPackage;
        icon.resId = resId;
        return icon;
    }

    /** The resource id of a resource icon. */
    public int c() {
        if (a == -1) {
            return ((Icon) b).getResId();
        }
        if (a != Icon.TYPE_RESOURCE) {
            throw new IllegalStateException("called getResId() on " + this);
        }
        return resId;
    }

    public static final class a_2 {

        /** The type of a platform Icon. */
        public static int c(Object icon) {
            return ((Icon) icon).getType();
        }
    }
}
