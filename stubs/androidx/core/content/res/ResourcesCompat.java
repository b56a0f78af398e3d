// Stand-in for androidx.core.content.res.ResourcesCompat (AndroidX Core): the font part the code calls.
package androidx.core.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.TypedValue;

/** Loads font resources, keeping each loaded typeface for later requests. */
public final class ResourcesCompat {

    private static final SparseArray<Typeface> cache = new SparseArray<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ResourcesCompat() {
    }

    /** Loads the font resource now; throws Resources.NotFoundException for an unknown id. */
    public static Typeface getFont(Context context, int id) {
        Typeface typeface = context.getResources().getFont(id);
        synchronized (cache) {
            cache.put(id, typeface);
        }
        return typeface;
    }

    /**
     * Returns the font when it is at hand and tells the callback (if any) on the main thread.
     * With cachedOnly only an already loaded font is returned, else null and no callback.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style,
                                   FontCallback callback, boolean fromLayoutInflater, boolean cachedOnly) {
        // The style and fromLayoutInflater arguments are ignored, whereas AndroidX uses them to
        // pick a face within a font family and to decide how downloadable fonts load; the cache
        // here is keyed by id alone, and loading needs Resources.getFont (API 26).
        Typeface typeface;
        synchronized (cache) {
            typeface = cache.get(id);
        }
        if (typeface == null && !cachedOnly) {
            context.getResources().getValue(id, value, true);
            try {
                typeface = getFont(context, id);
            } catch (Resources.NotFoundException | UnsupportedOperationException e) {
                typeface = null;
            }
        }
        if (callback != null && !(cachedOnly && typeface == null)) {
            if (typeface != null) {
                Typeface loaded = typeface;
                mainHandler.post(() -> callback.onFontRetrieved(loaded));
            } else {
                callback.callbackFailAsync(-3);
            }
        }
        return typeface;
    }

    /** Hears how a font request ended. */
    public abstract static class FontCallback {

        /** reason: -4 security violation, 1 font not found, -3 load error. */
        public abstract void onFontRetrievalFailed(int reason);

        public abstract void onFontRetrieved(Typeface typeface);

        /** Reports the failure on the main thread. */
        public final void callbackFailAsync(int reason) {
            mainHandler.post(() -> onFontRetrievalFailed(reason));
        }
    }
}
