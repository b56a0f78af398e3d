// Stand-in for the typeface holder behind Material Components' CancelableFontCallback, which the code
// calls as widget.TypefaceSlot.
package widget;

import android.graphics.Typeface;

/** A typeface waiting to be delivered. */
public class TypefaceSlot {

    public Typeface typeface;
    public boolean pending;

    public boolean matches(Typeface other) {
        return typeface == other;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
