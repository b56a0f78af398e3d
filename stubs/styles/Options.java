// Stand-in for the R.styleable arrays of Material Components that the code reads as styles.Options
// (textAppearanceAttrs = TextAppearance, letterSpacingAttrs = MaterialTextAppearance, progressLayer =
// the ConstraintLayout MotionHelper pair); the arrays are declared in res/values/attrs_libraries_ui.xml.
package styles;

import de.telsafen.barmer.kindernotfall.R;

public final class Options {

    private Options() {
    }

    public static final int[] textAppearanceAttrs = R.styleable.TextAppearance;
    public static final int[] letterSpacingAttrs = R.styleable.MaterialTextAppearance;
    public static final int[] progressLayer = R.styleable.ProgressLayer;
}
