package f9;

import java.util.ArrayList;
import java.util.Collection;

/** The list of row ids an insert returns (kotlin.collections.builders.ListBuilder in Room). */
public final class a_2 extends ArrayList<Long> {
    public a_2(Collection<Long> ids) {
        super(ids);
    }
}
