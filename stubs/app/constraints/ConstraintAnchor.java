// Stand-in for ConstraintLayout's ConstraintAnchor (reached here under app.constraints): one edge
// of a widget with its margin and the solver variable it is bound to.
package app.constraints;

import app.solver.SolverVariable;

public class ConstraintAnchor {
    public int offset;
    public SolverVariable solverVariable;
}
