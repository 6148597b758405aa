package u5;

import com.google.android.ump.ConsentInformation;

/** Stand-in for UMP's ConsentInformation listeners under the shrunk names the code uses. */
public final class b_2 {
    private b_2() {
    }

    /** OnConsentInfoUpdateSuccessListener: a() is onConsentInfoUpdateSuccess(). */
    public interface a_2 extends ConsentInformation.OnConsentInfoUpdateSuccessListener {
        void a();

        @Override
        default void onConsentInfoUpdateSuccess() {
            a();
        }
    }
}
