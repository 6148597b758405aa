/*
 * Callback that receives a SKU map and ignores it. With an active purchase it hides the main
 * progress view; otherwise it calls MainActivity.loadAds. It returns Unit either way.
 */
package app.sytalia.ui;

import android.view.View;

import app.billing.BillingManager;
import kotlin.Unit;
import net.garnovan.android.sytalia.databinding.ActivityMainBinding;
import net.garnovan.android.sytalia.databinding.ContentMainBinding;
import net.garnovan.android.sytalia.MainActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplyMapAction extends Lambda implements Function1 {
    public final BillingManager billingManager;
    public final MainActivity activity;

    public ApplyMapAction(MainActivity activity, BillingManager billingManager) {
        super(1);
        this.billingManager = billingManager;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object skuMap) {
        if (billingManager.hasActivePurchase()) {
            // The try catches the exception thrown when binding is not yet set, so the callback
            // still returns normally and the progress view is left as it was.
            try {
                ActivityMainBinding binding = this.activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                ContentMainBinding content = binding.appBarMain;
                // Gone: the view is hidden and takes no layout space.
                content.progress.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        } else {
            // On this path the progress view is not touched.
            MainActivity.loadAds(this.activity);
        }

        return Unit.INSTANCE;
    }
}
