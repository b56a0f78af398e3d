// Stand-in for androidx.constraintlayout.core.SolverVariable (ConstraintLayout).
package androidx.constraintlayout.core;

public class SolverVariable {
    public float computedValue;
    public boolean isFinalValue;
}
