package app.billing;

import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import util.LiveDataUtils;

/**
 * Sleeps until deadlineMillis, then removes the reward entry. An interrupt (grantReward replacing
 * the reward) ends it without removing anything.
 */
public final class RewardExpiry implements Runnable {
    public final long deadlineMillis;
    public final BillingManager repository;

    @Override
    public final void run() {
        BillingManager repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        long timeInMillis;
        Exception error;
        try {
            timeInMillis = Calendar.getInstance().getTimeInMillis();
        } catch (Exception e) {
            error = e;
            return;
        }
        // For example, a deadline 10,000 ms after now leaves 10,000 ms to sleep.
        long remainingMillis = this.deadlineMillis - timeInMillis;
        if (remainingMillis > 0L) {
            try {
                Thread.sleep(remainingMillis);
                // Deadline reached: run again, now past it, to drop the reward entry.
                run();
            } catch (Exception e) {
                error = e;
            }
        } else {
            // Deadline already passed: drop the reward entry.
            MutableLiveData<Map<String, BillingManager.ProductEntry>> purchasesState =
                    repository.purchasesState;
            try {
                Map<String, BillingManager.ProductEntry> map = purchasesState.getValue();
                if (map != null) {
                    // A missing "reward" key leaves the map unchanged.
                    BillingManager.ProductEntry entry = map.remove("reward");
                }
                // Reached even when the map is null.
                LiveDataUtils.notifyObservers(purchasesState);
            } catch (Exception e) {
                error = e;
            }
        }
    }

    public RewardExpiry(long deadlineMillis, BillingManager repository) {
        this.deadlineMillis = deadlineMillis;
        this.repository = repository;
    }
}
