// Stand-in for ConstraintLayout's SolverVariable (reached here under app.solver).
package app.solver;

public class SolverVariable {
    public float computedValue;
    public boolean isFinalValue;
}
