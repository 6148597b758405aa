package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Stand-in for UMP's internal holder of the app's consent state, under the SDK's own internal
 * names: zza(context) the holder, zzb() its ConsentInformation, zzc() its consent form loader.
 * Consent is asked and answered here as for a device outside the regions that require it: after
 * an update the status is NOT_REQUIRED and ads may be requested; the privacy form is available,
 * and showing it records the user's answer as OBTAINED. Answers arrive on the main thread. Only a
 * test's own call (answer) changes the region's status or the form's availability.
 */
public final class zzd {
    private static zzd instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private int status = ConsentInformation.ConsentStatus.UNKNOWN;
    private boolean updated;
    private int answer = ConsentInformation.ConsentStatus.NOT_REQUIRED;
    private boolean formAvailable = true;

    private zzd() {
    }

    public static synchronized zzd zza(Context context) {
        if (instance == null)
            instance = new zzd();
        return instance;
    }

    /** A test's own call: the status the next update answers with, and whether a form is then available. */
    public void answer(int status, boolean formAvailable) {
        this.status = ConsentInformation.ConsentStatus.UNKNOWN;
        this.answer = status;
        this.formAvailable = formAvailable;
    }

    public ConsentInformation zzb() {
        return information;
    }

    public zzd zzc() {
        return this;
    }

    /** Loads the consent form. */
    public void zza(UserMessagingPlatform.OnConsentFormLoadSuccessListener onSuccess,
            UserMessagingPlatform.OnConsentFormLoadFailureListener onFailure) {
        main.post(() -> onSuccess.onConsentFormLoadSuccess(form));
    }

    private final ConsentForm form = new ConsentForm() {
        @Override
        public void show(Activity activity, OnConsentFormDismissedListener listener) {
            main.post(() -> {
                status = ConsentInformation.ConsentStatus.OBTAINED;
                listener.onConsentFormDismissed(null);
            });
        }
    };

    private final ConsentInformation information = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            main.post(() -> {
                updated = true;
                if (status == ConsentStatus.UNKNOWN)
                    status = answer;
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public boolean isConsentFormAvailable() {
            return updated && formAvailable;
        }

        @Override
        public int getConsentStatus() {
            return status;
        }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }
    };
}
