package v6;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

/** A lambda of the app under the shrunk name it was merged into. Kind 10: the consent form loaded ahead; nothing more is done with it. */
public final class e_2 implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    private final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
    }
}
