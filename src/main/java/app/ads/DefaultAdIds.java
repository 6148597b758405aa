/*
 * Base loader that uses the app's AdMob banner and interstitial id resources.
 */
package app.ads;

import net.garnovan.android.sytalia.R;

public abstract class DefaultAdIds extends AdLoader {
    public DefaultAdIds(int ignored) {
        super(R.string.admob_banner_ad_id, R.string.admob_interstitial_ad_id);
    }
}
