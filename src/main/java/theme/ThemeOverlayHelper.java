/*
 * Returns a Context to inflate a view with, wrapped in the overlay named by the view's
 * materialThemeOverlay attribute. With no overlay set, or when the context already wraps that same
 * overlay, the input comes back unchanged. Otherwise the context is wrapped, and the view's
 * android:theme, or failing that its app theme, is force-applied on top.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import de.telsafen.barmer.kindernotfall.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayHelper {
    public static final int[] themeAttrs = { android.R.attr.theme, R.attr.theme };
    public static final int[] overlayAttrs = { R.attr.materialThemeOverlay };

    public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context wrapped = context;

        TypedArray overlayValue = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int materialThemeOverlayId = overlayValue.getResourceId(0, 0);
        overlayValue.recycle();

        boolean alreadyHasOverlay = wrapped instanceof ContextThemeWrapper && ((ContextThemeWrapper) wrapped).getThemeResId() == materialThemeOverlayId;

        if (materialThemeOverlayId != 0 && !alreadyHasOverlay) {
            wrapped = new ContextThemeWrapper(wrapped, materialThemeOverlayId);
            // These attributes are read from the original context, so they are the view's own
            // theme attributes; index 0 is android:theme and index 1 is the app theme, matching
            // themeAttrs order.
            TypedArray themeValues = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidTheme = themeValues.getResourceId(0, 0 /* defaultValue */);
            int appTheme = themeValues.getResourceId(1, 0 /* defaultValue */);
            themeValues.recycle();
            if (androidTheme != 0) {
                wrapped.getTheme().applyStyle(androidTheme, true /* force */);
            } else if (appTheme != 0) {
                wrapped.getTheme().applyStyle(appTheme, true);
            }
        }

        return wrapped;
    }
}
