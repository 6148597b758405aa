/*
 * Reacts to a Mobile Ads banner load. On success it makes the banner and its optional container
 * visible unless the billing manager reports an active purchase, then reports true; on failure it
 * reports false.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import app.billing.BillingManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BannerAdListener extends AdListener {
    public final AdView adView;
    public final ViewGroup container;
    public final Function1<? super Boolean, Unit> onResult;

    public BannerAdListener(AdView adView, ViewGroup container, Function1<? super Boolean, Unit> onResult){
        this.adView = adView;
        this.container = container;
        this.onResult = onResult;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        super.onAdLoaded();
        // Visibility only changes for users without an active purchase, yet onResult gets true in
        // both cases.
        if(!BillingManager.instance.hasActivePurchase()){
            this.adView.setVisibility(View.VISIBLE);
            ViewGroup container = this.container;
            // container may be null, in which case only the AdView is made visible.
            if(container != null){
                container.setVisibility(View.VISIBLE);
            }
        }
        this.onResult.invoke(Boolean.TRUE);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        this.onResult.invoke(Boolean.FALSE);
    }
}
