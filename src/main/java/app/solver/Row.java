package app.solver;

/** A row of the linear system: variable = the terms held in variables. */
public class Row {
    public SolverVariable variable;
    public final Variables variables;

    public Row(LinearSystem system) {
        this.variables = new LinearRow(this, system);
    }

    /** The coefficients of a row, by variable. */
    public interface Variables {
        void add(SolverVariable variable, float value, boolean removeFromRowCache);

        void clear();

        boolean contains(SolverVariable variable);

        float get(SolverVariable variable);

        float getVariableValue(int position);

        void invert();

        void divideByAmount(float amount);

        int size();

        SolverVariable getVariable(int position);

        float remove(SolverVariable variable, boolean removeFromRowCache);

        float substitute(Row row, boolean removeFromRowCache);

        void put(SolverVariable variable, float value);
    }
}
