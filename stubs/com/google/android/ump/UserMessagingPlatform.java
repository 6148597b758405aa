package com.google.android.ump;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzd;

/** Stand-in for UMP's UserMessagingPlatform. */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return zzd.zza(context).zzb();
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        // Loading always succeeds here and never calls onFailure; UMP fails the load when no form
        // is available.
        zzd.zza(context).zzc().zza(onSuccess, onFailure);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
