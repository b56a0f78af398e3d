// Stand-in for androidx.constraintlayout.core.widgets.ConstraintWidget (ConstraintLayout): the
// fields that AnalyticsEvents.checkMatchParent reads and writes. Behaviour codes per axis:
// 2 = wrap content, 4 = match parent.
package androidx.constraintlayout.core.widgets;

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
    public int baselineDistance;
    public int visibility;

    public int getWidth() {
        // This returns width even when visibility marks the widget gone; AndroidX's getWidth and
        // getHeight return 0 then.
        return width;
    }

    public int getHeight() {
        return height;
    }
}
