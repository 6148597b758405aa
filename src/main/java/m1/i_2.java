package m1;

import androidx.room.InvalidationTracker;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/** androidx.room.InvalidationTracker under the shrunk name; b makes a LiveData of a query. */
public class i_2 extends InvalidationTracker {
    public i_2(o_2 database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }

    /** A LiveData that runs the query again whenever one of the tables changes. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public s_2 b(String[] tableNames, Callable computeFunction) {
        return new s_2(createLiveData(tableNames, false, computeFunction));
    }
}
