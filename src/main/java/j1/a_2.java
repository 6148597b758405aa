package j1;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The preference manager under the shrunk name the code calls: a(context) gives the default preferences. */
public final class a_2 {
    private a_2() {
    }

    @SuppressWarnings("deprecation")
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
