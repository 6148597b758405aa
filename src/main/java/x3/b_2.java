package x3;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** A lambda of the app under the shrunk name it was merged into. Kind 8: a consent form that failed to load is let be. */
public final class b_2 implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    private final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
    }
}
