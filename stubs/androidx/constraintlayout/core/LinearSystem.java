// Stand-in for androidx.constraintlayout.core.LinearSystem (ConstraintLayout): only the fixed
// equalities that pin a variable to a value.
package androidx.constraintlayout.core;

import java.util.IdentityHashMap;
import java.util.Map;

public class LinearSystem {
    private final Map<Object, SolverVariable> variables = new IdentityHashMap<>();

    /** The one variable of this anchor, created on first use. */
    public SolverVariable createObjectVariable(Object anchor) {
        // Variables live in a private identity map here and the anchor's solverVariable is never
        // set, whereas AndroidX stores the variable on the anchor.
        SolverVariable variable = variables.get(anchor);
        if (variable == null) {
            variable = new SolverVariable();
            variables.put(anchor, variable);
        }
        return variable;
    }

    public void addEquality(SolverVariable variable, int value) {
        variable.computedValue = value;
        variable.isFinalValue = true;
    }
}
