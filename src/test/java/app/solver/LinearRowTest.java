/*
 * Exercises the sparse term store of a solver Row, which maps variables to coefficients. The tests
 * cover ordering by id, removing near-zero sums, keeping each variable's set of rows in step,
 * scaling, substitution, and growth with slot reuse.
 */
package app.solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LinearRowTest {
    /**
     * Ids up to 20 are used below, so the variables array must hold at least 21 entries.
     */
    private final LinearSystem system = new LinearSystem(32);

    private SolverVariable variable(int id, String name) {
        return system.variables[id] = new SolverVariable(id, name);
    }

    @Test
    public void rowOperations() {
        SolverVariable x = variable(0, "x");
        SolverVariable y = variable(1, "y");
        SolverVariable z = variable(2, "z");
        Row row = new Row(system);
        Row.Variables terms = row.variables;

        terms.add(z, 3f, true);
        terms.add(x, 2f, true);
        terms.put(y, 0.5f);
        // kept in ascending id order
        assertEquals(" -> 2.0 : x -> 0.5 : y -> 3.0 : z", terms.toString());
        // getVariable takes a position in id order, and y (id 1) sits at position 1.
        assertSame(y, terms.getVariable(1));
        assertTrue(x.rows.contains(row));

        // a sum that snaps to zero drops the entry and the row from the variable
        terms.add(x, -1.9995f, true);
        assertFalse(terms.contains(x));
        assertEquals(0, x.usageCount);
        assertFalse(x.rows.contains(row));

        // From y 0.5 and z 3: invert gives -0.5 and -3, and dividing by 2 gives -0.25 and -1.5.
        terms.invert();
        terms.divideByAmount(2f);
        assertEquals(-0.25f, terms.get(y), 0f);
        // Position 1 now holds z, so its value is -1.5.
        assertEquals(-1.5f, terms.getVariableValue(1), 0f);
        assertEquals(-0.25f, terms.remove(y, true), 0f);
        // Putting zero removes z, which leaves the row empty.
        terms.put(z, 0f);
        assertEquals(0, terms.size());
        assertEquals("", terms.toString());
    }

    @Test
    public void substituteReplacesTheRowsVariableByItsTerms() {
        SolverVariable x = variable(0, "x");
        SolverVariable z = variable(2, "z");
        Row target = new Row(system);
        target.variables.add(x, 2f, true);
        Row definition = new Row(system);
        definition.variable = x;
        definition.variables.add(z, 3f, true);

        // The definition row says x = 3z, so 2x becomes 6z; the returned 2 is the coefficient of x
        // that was replaced.
        assertEquals(2f, target.variables.substitute(definition, true), 0f);
        assertFalse(target.variables.contains(x));
        assertEquals(6f, target.variables.get(z), 0f);

        target.variables.clear();
        assertEquals(0, target.variables.size());
        // clear also takes the row out of each former variable's rows set.
        assertFalse(z.rows.contains(target));
    }

    @Test
    public void growsPastEightSlotsAndReusesFreedOnes() {
        Row row = new Row(system);
        // Twelve variables are added in descending id order, each with value id + 1, more than the
        // eight slots the test name refers to.
        for (int id = 11; id >= 0; id--) {
            row.variables.add(variable(id, "v" + id), id + 1, true);
        }
        row.variables.remove(system.variables[4], true);
        // v4's removal and v20's insertion keep the count at 12.
        row.variables.put(variable(20, "v20"), 7f);
        assertEquals(12, row.variables.size());
        for (int position = 0; position < 12; position++) {
            SolverVariable v = row.variables.getVariable(position);
            assertEquals(v.id == 20 ? 7f : v.id + 1, row.variables.get(v), 0f);
        }
        // v20 has the largest id, so it comes last in id order, at position 11.
        assertSame(system.variables[20], row.variables.getVariable(11));
    }
}
