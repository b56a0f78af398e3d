/*
 * Wraps another font callback so that a retrieved font is first applied to one TextPaint through
 * TextAppearance.applyFontToPaint and then passed on, while a failure is passed on unchanged.
 * TextAppearance.updatePaint creates it when a font cannot be resolved at once.
 */
package app.typography;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

/** Font callback that applies a resolved typeface to a TextPaint instance. */
public final class PaintFontCallback extends TextAppearanceFontCallback {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearanceFontCallback callback;

    public PaintFontCallback(
            TextAppearance appearance, Context context, TextPaint paint, TextAppearanceFontCallback callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onFontRetrievalFailed(int error) {
        callback.onFontRetrievalFailed(error);
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean syncFetch) {
        // The paint is updated before the wrapped callback runs, so that callback already sees the
        // new typeface on the paint.
        appearance.applyFontToPaint(context, paint, typeface);
        callback.onFontRetrieved(typeface, syncFetch);
    }
}
