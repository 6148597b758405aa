package app.solver;

/** The variables of a linear system, indexed by their id. */
public class LinearSystem {
    public final SolverVariable[] variables;

    public LinearSystem(int capacity) {
        this.variables = new SolverVariable[capacity];
    }
}
