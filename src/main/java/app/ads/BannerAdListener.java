package app.ads;

import android.view.View;
import android.view.ViewGroup;

import app.billing.BillingManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public final class BannerAdListener extends AdListener {
    public final AdView adView;
    public final ViewGroup container;

    public BannerAdListener(AdView adView, ViewGroup container){
        this.adView = adView;
        this.container = container;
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
    }
}
