package app.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

/** Takes the consent form loaded ahead; nothing more is done with it. */
public final class IgnoreConsentFormLoaded implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
    }
}
