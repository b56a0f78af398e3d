// Stand-in for androidx.core.graphics.drawable.IconCompat (AndroidX Core): only the members this
// app calls.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;

/** An icon made from a drawable resource of a package. */
public class IconCompat {

    /** The icon type; 2 is a resource, -1 unknown (held as a platform Icon in mObj1). */
    public int mType = -1;
    /** The package name of a resource icon, or a platform Icon. */
    public Object mObj1;
    private int resId;

    /**
     * This factory takes no Context or Resources, unlike AndroidX's createWithResource overloads;
     * the icon keeps only package and id.
     */
    public static IconCompat createWithResource(String resPackage, int resId) {
        if (resPackage == null) {
            throw new IllegalArgumentException("Package must not be null.");
        }
        if (resId == 0) {
            throw new IllegalArgumentException("Drawable resource ID must not be 0");
        }
        IconCompat icon = new IconCompat();
        icon.mType = Icon.TYPE_RESOURCE;
        icon.mObj1 = resPackage;
        icon.resId = resId;
        return icon;
    }

    /** The resource id of a resource icon. */
    public int getResId() {
        if (mType == -1) {
            return ((Icon) mObj1).getResId();
        }
        if (mType != Icon.TYPE_RESOURCE) {
            throw new IllegalStateException("called getResId() on " + this);
        }
        return resId;
    }

    public static final class Api23Impl {

        /** The type of a platform Icon. */
        public static int getType(Object icon) {
            return ((Icon) icon).getType();
        }
    }
}
