package app.sytalia.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.base.AppContext;
import app.base.StoreLauncher;
import net.garnovan.android.sytalia.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.HistoryViewModel;

public final class RateDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateDialogListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Any failure here is swallowed, including a missing mApplication or storeLauncher, so the
        // rating flag below is stored regardless.
        try {
            AppContext application = activity.mApplication;
            if (application == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mApplication");
            }

            StoreLauncher storeLauncher = application.storeLauncher;
            if (storeLauncher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("storeLauncher");
            }
            storeLauncher.openStorePage(activity, activity.getPackageName());
        } catch (Exception ignored) {
        }

        // Outside the try, so a missing viewModel still throws.
        HistoryViewModel viewModel = activity.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        SharedPreferences.Editor editor = viewModel.preferences.edit();
        editor.putBoolean("Pref.RatingHasPressedRate", true);
        // apply writes asynchronously; the flag is set even when opening the store page failed.
        editor.apply();
    }

}
