package app.sytalia.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.work.j_2;
import app.base.AppContext;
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
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Any failure here is swallowed, including a missing mApplication or market, so the rating
        // flag below is stored regardless.
        try {
            AppContext application = activity.mApplication;
            if (application == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mApplication");
            }

            j_2 market = application.market;
            if (market == null) {
                Intrinsics.throwUninitializedPropertyAccessException("market");
            }
            market.q(activity, activity.getPackageName());
        } catch (Exception ignored) {
        }

        // Outside the try, so a missing viewModel still throws.
        HistoryViewModel viewModel = activity.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        SharedPreferences.Editor editor = viewModel.preferences.edit();
        editor.putBoolean("Pref.RatingHasPressedRate", true);
        // apply writes asynchronously; the flag is set even when opening the market failed.
        editor.apply();
    }

}
