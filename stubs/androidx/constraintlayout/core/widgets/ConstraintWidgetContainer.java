// Stand-in for androidx.constraintlayout.core.widgets.ConstraintWidgetContainer (ConstraintLayout).
package androidx.constraintlayout.core.widgets;

public class ConstraintWidgetContainer extends ConstraintWidget {
}
