package o1;

import androidx.room.util.TableInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** androidx.room.util.TableInfo under the shrunk name; d is the real description of the table. */
public final class a_2 {
    public final TableInfo d;

    private a_2(TableInfo info) {
        this.d = info;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public a_2(String name, Map<String, a_3> columns, Set foreignKeys, Set indices) {
        Map<String, TableInfo.Column> real = new LinkedHashMap<>();
        for (Map.Entry<String, a_3> column : columns.entrySet()) {
            real.put(column.getKey(), column.getValue().d);
        }
        this.d = new TableInfo(name, real, foreignKeys, indices);
    }

    /** The table as the database holds it. */
    public static a_2 a(r1.c_2 db, String tableName) {
        return new a_2(TableInfo.read(db.d, tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && d.equals(((a_2) other).d);
    }

    @Override
    public int hashCode() {
        return d.hashCode();
    }

    @Override
    public String toString() {
        return d.toString();
    }

    /** TableInfo.Column, with the arguments in the order the code gives them. */
    public static final class a_3 {
        public final TableInfo.Column d;

        public a_3(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
            this.d = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }
}
