// Stand-in for androidx.constraintlayout.core.widgets.ConstraintAnchor (ConstraintLayout): one edge
// of a widget with its margin and the solver variable it is bound to.
package androidx.constraintlayout.core.widgets;

import androidx.constraintlayout.core.SolverVariable;

public class ConstraintAnchor {
    public int margin;
    public SolverVariable solverVariable;
}
