// Stand-in for the font target of Material Components' CancelableFontCallback (its ApplyFont side),
// which the code calls as widget.FontHost.
package widget;

/** Owns the typeface slot that a font callback updates. */
public class FontHost {

    public TypefaceSlot slot;
}
