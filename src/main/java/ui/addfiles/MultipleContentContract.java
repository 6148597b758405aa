package ui.addfiles;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public final class MultipleContentContract extends c.b_2 {
    @Override
    public final Intent a(ComponentActivity context, Object input) {
        // The input must be a String MIME type, or the cast fails.
        String mimeType = (String) input;
        // Allows several files at once and offers only openable content.
        Intent intent = new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType(mimeType).putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
        return intent;
    }
}
