package app.ads;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** A consent form that failed to load is let be. */
public final class IgnoreConsentFormLoadFailure implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    @Override
    public void onConsentFormLoadFailure(FormError formError) {
    }
}
