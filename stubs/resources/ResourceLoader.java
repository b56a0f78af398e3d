// Stand-in for androidx.appcompat.content.res.AppCompatResources (AndroidX AppCompat), which the code
// calls as resources.ResourceLoader.
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class ResourceLoader {

    private ResourceLoader() {
    }

    public static ColorStateList loadColorStateList(Context context, int resId) {
        return context.getColorStateList(resId);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
