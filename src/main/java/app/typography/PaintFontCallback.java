package app.typography;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.fragment.app.u_2;

/** Font callback that applies a resolved typeface to a TextPaint instance. */
public final class PaintFontCallback extends u_2 {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final u_2 callback;

    public PaintFontCallback(
            TextAppearance appearance, Context context, TextPaint paint, u_2 callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    /**
     * A failure is passed on without touching the paint, which keeps the typeface applied earlier.
     */
    @Override
    public void i(int error) {
        callback.i(error);
    }

    @Override
    public void j(Typeface typeface, boolean syncFetch) {
        // The paint is updated before the wrapped callback runs, so that callback sees the new
        // typeface in place.
        appearance.applyFontToPaint(context, paint, typeface);
        callback.j(typeface, syncFetch);
    }
}
