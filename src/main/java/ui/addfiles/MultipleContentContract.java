package ui.addfiles;

import android.content.Intent;

public final class MultipleContentContract extends androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents {
    @Override
    public final Intent createIntent(android.content.Context context, String input) {
        // The input is the MIME type offered. Allows several files at once and offers only openable
        // content.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
        return intent;
    }
}
