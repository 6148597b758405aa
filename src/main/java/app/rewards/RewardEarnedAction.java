package app.rewards;

import android.content.Context;
import android.preference.PreferenceManager;

import app.ads.AdRewardedItem;
import app.billing.BillingManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the user earned a rewarded ad's reward: the app is ad-free for the reward's amount in
 * hours. The end time is kept in Pref.RewardUntil (read back by BillingManager.initialize) and the
 * reward granted until then.
 */
public final class RewardEarnedAction extends Lambda<Unit> implements Function1<AdRewardedItem, Unit> {
    public final Context context;

    public RewardEarnedAction(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public final Unit invoke(AdRewardedItem item) {
        long until = Calendar.getInstance().getTimeInMillis() + TimeUnit.HOURS.toMillis(item.amount);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("Pref.RewardUntil", until).apply();
        BillingManager.instance.grantReward(until, true);
        return Unit.INSTANCE;
    }
}
