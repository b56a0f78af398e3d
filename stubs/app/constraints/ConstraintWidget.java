// Stand-in for ConstraintLayout's ConstraintWidget (reached here under app.constraints): the
// fields that AnalyticsEvents.resolveWrapContent reads and writes. Behaviour codes per axis:
// 2 = wrap content, 4 = match parent.
package app.constraints;

public class ConstraintWidget {
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int[] dimensionBehaviors = new int[2];
    public final ConstraintAnchor leftAnchor = new ConstraintAnchor();
    public final ConstraintAnchor rightAnchor = new ConstraintAnchor();
    public final ConstraintAnchor topAnchor = new ConstraintAnchor();
    public final ConstraintAnchor bottomAnchor = new ConstraintAnchor();
    public final ConstraintAnchor baselineAnchor = new ConstraintAnchor();
    public int horizontalPosition;
    public int verticalPosition;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    /** The baseline distance from the top. */
    public int bottomMargin;
    public int visibility;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
