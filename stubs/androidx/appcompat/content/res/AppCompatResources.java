// Stand-in for androidx.appcompat.content.res.AppCompatResources (AndroidX AppCompat): only
// getColorStateList and getDrawable.
package androidx.appcompat.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * Both methods call Context directly, which needs API 23 for getColorStateList; AndroidX adds its
 * own caching and compat loading.
 */
public final class AppCompatResources {

    private AppCompatResources() {
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return context.getColorStateList(resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
