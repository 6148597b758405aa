package n1;

import androidx.room.migration.Migration;

/** androidx.room.migration.Migration under the shrunk name. */
public abstract class a_2 extends Migration {
    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
