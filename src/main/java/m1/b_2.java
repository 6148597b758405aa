package m1;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

/** androidx.room.DatabaseConfiguration under the shrunk name: context, name and open helper factory. */
public final class b_2 {
    public final DatabaseConfiguration configuration;
    public final Context a;
    public final String b;
    public final q1.c_2.Factory c;

    public b_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.context;
        this.b = configuration.name;
        this.c = new q1.c_2.Factory(configuration.sqliteOpenHelperFactory);
    }
}
