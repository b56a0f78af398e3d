// Stand-in for ConstraintLayout's ConstraintWidgetContainer (reached here under app.constraints).
package app.constraints;

public class ConstraintContainer extends ConstraintWidget {
}
