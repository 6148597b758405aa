/*
 * Stores one row's nonzero coefficients as a singly linked list threaded through three parallel
 * arrays. Slot i holds a variable id, its coefficient and the index of the next slot, and head is
 * the first slot. New entries are linked after the last node with a smaller id, so walking from
 * head yields ascending ids. add, put, remove and substitute keep each SolverVariable's usageCount
 * and row membership in step with the list, and every traversal stops after size nodes. Free slots
 * come from the sequential tail counter, from slots that remove marked -1, or from doubling the
 * arrays.
 */
package app.solver;

import java.util.Arrays;

import util.Strings;

// Coefficients of a row, kept as a linked list inside parallel arrays.
public final class LinearRow implements Row.Variables {
    /**
     * Allocated length of the three arrays; it starts at 8 and doubles on growth, when the arrays
     * are copied to this length.
     */
    public int capacity;
    public final Row row;
    /**
     * Set once the sequential tail counter reaches the last index; after that a new entry must
     * reuse a freed slot or grow the arrays.
     */
    public boolean full;
    /**
     * For each slot, the slot that follows it in the list, or -1 at the end.
     */
    public int[] next;
    /**
     * Number of linked entries; every traversal stops after this many nodes even if links would go
     * on.
     */
    public int size;
    public final LinearSystem system;
    /**
     * Per slot, the id used to index system.variables; remove writes -1 here to mark the slot free
     * for reuse.
     */
    public int[] variables;
    public float[] values;
    /**
     * First slot of the list, or -1 when the row is empty.
     */
    public int head = -1;
    /**
     * Highest slot handed out by sequential filling; while full, it instead points at a freed slot
     * that can be reused.
     */
    public int tail = -1;

    /**
     * Starts with 8 slots and an empty list, with head and tail both -1.
     */
    public LinearRow(Row row, LinearSystem system) {
        this.size = 0;
        this.capacity = 8;
        this.variables = new int[8];
        this.next = new int[8];
        this.values = new float[8];
        this.full = false;
        this.row = row;
        this.system = system;
    }

    @Override
    public final String toString() {
        String str = "";
        int current = this.head;
        int count = 0;
        // Walks the list in order and appends " -> value : variable" for each entry, so an empty
        // row gives an empty string.
        while (current != -1 && count < this.size) {
            StringBuilder builder = StringBuilders.of(Strings.concat(str, " -> "));
            builder.append(this.values[current]);
            builder.append(" : ");
            StringBuilder line = StringBuilders.of(builder.toString());
            line.append(this.system.variables[this.variables[current]]);
            str = line.toString();
            current = this.next[current];
            count++;
        }
        return str;
    }

    @Override
    public final void add(SolverVariable variable, float value, boolean removeFromRowCache) {
        // Values within 0.001 of zero are dropped without touching the row; any other value is
        // summed into an existing entry or inserted as a new one.
        if (!(value > -0.001f && value < 0.001f)) {
            int current = this.head;
            // An empty list always starts in slot 0, with the first entry linked as head and
            // having no successor.
            if (current == -1) {
                this.head = 0;
                this.values[0] = value;
                this.variables[0] = variable.id;
                this.next[0] = -1;
                variable.usageCount++;
                variable.addToRow(this.row);
                this.size++;
                if (!this.full) {
                    this.tail++;
                    if (this.tail >= this.variables.length) {
                        this.full = true;
                        this.tail = variables.length - 1;
                        return;
                    }
                    return;
                }
                return;
            }
            int count = 0;
            int previous = -1;
            while (current != -1 && count < this.size) {
                // When found, the value is added to the existing coefficient. Example: 0.5 plus
                // -0.5005 gives -0.0005, which snaps to 0 and unlinks the node, decrementing
                // usageCount and size.
                if (this.variables[current] == variable.id) {
                    float sum = this.values[current] + value;
                    if (sum > -0.001f && sum < 0.001f) {
                        sum = 0.0f;
                    }
                    this.values[current] = sum;
                    if (sum == 0.0f) {
                        if (current == this.head) {
                            this.head = this.next[current];
                        } else {
                            this.next[previous] = this.next[current];
                        }
                        // Removal from the row cache is optional, but usageCount is decremented
                        // either way.
                        if (removeFromRowCache) {
                            variable.removeFromRow(this.row);
                        }
                        if (this.full) {
                            this.tail = current;
                        }
                        variable.usageCount--;
                        this.size--;
                        return;
                    }
                    return;
                }
                // Because the list is ascending, previous ends on the last node with a smaller id,
                // which is where the new node gets linked.
                if (this.variables[current] < variable.id) {
                    previous = current;
                }
                current = this.next[current];
                count++;
            }
            // find a free slot, growing the arrays when all are taken
            int slot = this.tail + 1;
            // While full, the tail slot is reused only if remove marked it -1; otherwise slot is
            // pushed past the end to force the scan or the growth below.
            if (this.full && this.variables[this.tail] != -1) {
                slot = this.variables.length;
            } else if (this.full) {
                slot = this.tail;
            }
            // When the count shows unused slots, the arrays are scanned from index 0 for the first
            // -1 marker.
            if (slot >= this.variables.length && this.size < this.variables.length) {
                int scan = 0;
                while (true) {
                    if (scan >= this.variables.length) {
                        break;
                    }
                    if (this.variables[scan] == -1) {
                        slot = scan;
                        break;
                    }
                    scan++;
                }
            }
            // With no free slot the arrays double. Example: all 8 slots taken gives slot 8 and
            // capacity 16, and tail moves from 7 to 8 after the insert.
            if (slot >= this.variables.length) {
                slot = this.variables.length;
                this.capacity *= 2;
                this.full = false;
                this.tail = slot - 1;
                this.values = Arrays.copyOf(this.values, this.capacity);
                this.variables = Arrays.copyOf(this.variables, this.capacity);
                this.next = Arrays.copyOf(this.next, this.capacity);
            }
            this.variables[slot] = variable.id;
            this.values[slot] = value;
            // Links the new slot after previous, or makes it the new head when no smaller id
            // exists.
            if (previous != -1) {
                this.next[slot] = this.next[previous];
                this.next[previous] = slot;
            } else {
                this.next[slot] = this.head;
                this.head = slot;
            }
            variable.usageCount++;
            variable.addToRow(this.row);
            this.size++;
            if (!this.full) {
                this.tail++;
            }
            // Once tail passes the last index, the row counts as full and tail is pinned to the
            // last slot.
            if (this.tail >= this.variables.length) {
                this.full = true;
                this.tail = variables.length - 1;
            }
        }
    }

    @Override
    public final void clear() {
        // Detaches each listed variable from this row through system.variables, skipping null
        // entries. usageCount and the array contents are left as they are; only head, tail, full
        // and size are reset.
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            SolverVariable solverVariable = this.system.variables[this.variables[current]];
            if (solverVariable != null) {
                solverVariable.removeFromRow(this.row);
            }
            current = this.next[current];
            count++;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    @Override
    public final boolean contains(SolverVariable variable) {
        int current = this.head;
        if (current == -1) {
            return false;
        }
        int count = 0;
        while (current != -1 && count < this.size) {
            if (this.variables[current] == variable.id) {
                return true;
            }
            current = this.next[current];
            count++;
        }
        return false;
    }

    @Override
    public final float get(SolverVariable variable) {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (this.variables[current] == variable.id) {
                return this.values[current];
            }
            current = this.next[current];
            count++;
        }
        return 0.0f;
    }

    @Override
    public final float getVariableValue(int position) {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (count == position) {
                return this.values[current];
            }
            current = this.next[current];
            count++;
        }
        return 0.0f;
    }

    @Override
    public final void invert() {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            this.values[current] = this.values[current] * (-1.0f);
            current = this.next[current];
            count++;
        }
    }

    @Override
    public final void divideByAmount(float amount) {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            this.values[current] = this.values[current] / amount;
            current = this.next[current];
            count++;
        }
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final SolverVariable getVariable(int position) {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (count == position) {
                return this.system.variables[this.variables[current]];
            }
            current = this.next[current];
            count++;
        }
        return null;
    }

    @Override
    public final float remove(SolverVariable variable, boolean removeFromRowCache) {
        int current = this.head;
        if (current == -1) {
            return 0.0f;
        }
        int count = 0;
        int previous = -1;
        while (current != -1 && count < this.size) {
            if (this.variables[current] == variable.id) {
                if (current == this.head) {
                    this.head = this.next[current];
                } else {
                    this.next[previous] = this.next[current];
                }
                if (removeFromRowCache) {
                    variable.removeFromRow(this.row);
                }
                variable.usageCount--;
                this.size--;
                this.variables[current] = -1;
                // While full, tail points at the freed slot so the next insertion takes it
                // directly.
                if (this.full) {
                    this.tail = current;
                }
                // The coefficient is read after unlinking; only the id entry of the slot was
                // overwritten.
                return this.values[current];
            }
            count++;
            previous = current;
            current = this.next[current];
        }
        return 0.0f;
    }

    @Override
    public final float substitute(Row row, boolean removeFromRowCache) {
        float factor = get(row.variable);
        remove(row.variable, removeFromRowCache);
        Row.Variables variables = row.variables;
        int size = variables.size();
        for (int position = 0; position < size; position++) {
            SolverVariable variable = variables.getVariable(position);
            add(variable, variables.get(variable) * factor, removeFromRowCache);
        }
        return factor;
    }

    @Override
    public final void put(SolverVariable variable, float value) {
        if (value == 0.0f) {
            remove(variable, true);
            return;
        }
        int current = this.head;
        if (current == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variables[0] = variable.id;
            this.next[0] = -1;
            variable.usageCount++;
            variable.addToRow(this.row);
            this.size++;
            if (!this.full) {
                this.tail++;
                if (this.tail >= this.variables.length) {
                    this.full = true;
                    this.tail = variables.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int count = 0;
        int previous = -1;
        // An existing entry is overwritten in place without changing usageCount.
        while (current != -1 && count < this.size) {
            if (this.variables[current] == variable.id) {
                this.values[current] = value;
                return;
            }
            if (this.variables[current] < variable.id) {
                previous = current;
            }
            current = this.next[current];
            count++;
        }
        // find a free slot, growing the arrays when all are taken
        int slot = this.tail + 1;
        if (this.full && this.variables[this.tail] != -1) {
            slot = this.variables.length;
        } else if (this.full) {
            slot = this.tail;
        }
        if (slot >= this.variables.length && this.size < this.variables.length) {
            int scan = 0;
            while (true) {
                if (scan >= this.variables.length) {
                    break;
                }
                if (this.variables[scan] == -1) {
                    slot = scan;
                    break;
                }
                scan++;
            }
        }
        if (slot >= this.variables.length) {
            slot = this.variables.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = slot - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variables = Arrays.copyOf(this.variables, this.capacity);
            this.next = Arrays.copyOf(this.next, this.capacity);
        }
        this.variables[slot] = variable.id;
        this.values[slot] = value;
        if (previous != -1) {
            this.next[slot] = this.next[previous];
            this.next[previous] = slot;
        } else {
            this.next[slot] = this.head;
            this.head = slot;
        }
        variable.usageCount++;
        variable.addToRow(this.row);
        this.size++;
        if (!this.full) {
            this.tail++;
        }
        // Unlike add, put also marks the row full whenever size reaches the array length.
        if (this.size >= this.variables.length) {
            this.full = true;
        }
        if (this.tail >= this.variables.length) {
            this.full = true;
            this.tail = variables.length - 1;
        }
    }
}
