package app.ads;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.ump.ConsentInformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final Function1 canLoadAdCallback;
    public final AdManager owner;

    public ConsentCallback(Activity activity, Function1 canLoadAdCallback, AdManager owner){
        this.activity = activity;
        this.canLoadAdCallback = canLoadAdCallback;
        this.owner = owner;
    }

    // Called when the consent information has been updated
    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Reports true and sets consentChecked only for consent status OBTAINED. Any other status
        // reports false. The callback runs before the consent form is loaded below.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(canLoadAdCallback, "$canLoadAdCallback");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        ConsentInformation consentInformation = owner.consentInformation;
        // consentInformation must be set before this callback fires; otherwise this throws.
        if(consentInformation == null){
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        boolean canLoadAds = false;
        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED){
            owner.consentChecked = true;
            canLoadAds = true;
        }
        canLoadAdCallback.invoke(Boolean.valueOf(canLoadAds));
        zzd.zza(activity).zzc().zza(new IgnoreConsentFormLoaded(), new IgnoreConsentFormLoadFailure());
    }
}
