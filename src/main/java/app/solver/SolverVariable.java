package app.solver;

import java.util.ArrayList;

/** A variable of the linear system; it knows the rows that use it. */
public class SolverVariable {
    public final int id;
    public final String name;
    public int usageCount;
    public final ArrayList<Row> rows = new ArrayList<>();

    public SolverVariable(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final void addToRow(Row row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public final void removeFromRow(Row row) {
        rows.remove(row);
    }

    @Override
    public String toString() {
        return name;
    }
}
