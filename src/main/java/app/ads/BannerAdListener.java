package app.ads;

import android.view.View;
import android.view.ViewGroup;

import app.billing.BillingManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final AdView adView;
    public final ViewGroup container;
    public final o9.l_2<? super Boolean, d9.k_2> onResult;

    public BannerAdListener(AdView adView, ViewGroup container, o9.l_2<? super Boolean, d9.k_2> onResult){
        this.adView = adView;
        this.container = container;
        this.onResult = onResult;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        super.onAdLoaded();
        // With an active purchase, both views keep their current visibility. A null container
        // leaves only the ad view to show.
        if(!BillingManager.instance.hasActivePurchase()){
            this.adView.setVisibility(View.VISIBLE);
            ViewGroup container = this.container;
            if(container != null){
                container.setVisibility(View.VISIBLE);
            }
        }
        this.onResult.f(Boolean.TRUE);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        this.onResult.f(Boolean.FALSE);
    }
}
