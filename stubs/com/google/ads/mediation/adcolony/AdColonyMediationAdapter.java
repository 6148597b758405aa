package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

/** Stand-in for the AdColony adapter of Google Mobile Ads mediation: the app options it passes on. */
public final class AdColonyMediationAdapter {
    private static final AdColonyAppOptions appOptions = new AdColonyAppOptions();

    private AdColonyMediationAdapter() {
    }

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }
}
