package app.typography;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;
import widget.FontHost;
import widget.TypefaceSlot;

/**
 * A font loading callback that applies the loaded font to its owner's typeface slot.
 *
 * <p>Does nothing once it has been released.
 */
public final class FontApplyCallback extends TextAppearanceFontCallback {
    public final Typeface typeface;
    public final TypefaceOwner owner;
    public boolean released = false;

    /** Object whose typeface slot is updated; it is a {@link FontHost}. */
    public interface TypefaceOwner {}

    public FontApplyCallback(TypefaceOwner owner, Typeface typeface) {
        this.typeface = typeface;
        this.owner = owner;
    }

    public void applyFont(Typeface newTypeface) {
        if (released) return;
        TypefaceSlot slot = ((FontHost) owner).slot;
        // The pending flag is cleared only when the slot matches the delivered typeface; otherwise
        // the slot is left as it was.
        if (slot.matches(newTypeface)) {
            slot.setPending(false);
        }
    }

    @Override
    public void onFontRetrieved(Typeface newTypeface, boolean syncFetch) {
        applyFont(newTypeface);
    }

    @Override
    public void onFontRetrievalFailed(int error) {
        // On failure the typeface given at construction is applied instead, so a slot matching
        // that typeface still leaves its pending state.
        applyFont(typeface);
    }
}
