package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for Google Mobile Ads' MobileAds. There is no ad network here: every load answers
 * "no fill", unless a request configuration with test device ids was set (a test's own call), in
 * which case loads answer with a plain placeholder ad.
 */
public final class MobileAds {
    private static RequestConfiguration configuration = new RequestConfiguration(new ArrayList<>());

    private MobileAds() {
    }

    public static void initialize(Context context) {
        // nothing to set up: there is no ad network
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        configuration = requestConfiguration;
    }

    /** Whether an ad request is answered with an ad: only for test devices. */
    public static boolean fills() {
        return !configuration.testDeviceIds.isEmpty();
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }
}
