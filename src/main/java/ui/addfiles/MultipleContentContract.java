package ui.addfiles;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public final class MultipleContentContract extends androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents {
    @Override
    public final Intent createIntent(android.content.Context context, String input) {
        // The input must be a String MIME type, or the cast fails.
        String mimeType = (String) input;
        // Allows several files at once and offers only openable content.
        Intent intent = new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType(mimeType).putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
        return intent;
    }
}
