package action;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdLoader;
import app.ads.AdLoaderSelector;
import app.ads.ShowRewardedItemStep;
import app.rewards.RewardEarnedAction;
import app.rewards.RewardResultAction;

import kotlin.jvm.internal.Ref;
import purchase.DetailFragment;

/**
 * Click handler of the purchase screen. Kind 4 (the watch-video button) shows the rewarded ad
 * DetailFragment preloaded, trying the loaders in turn; the reward earned makes the app ad-free
 * and the screen closes once the ad shows.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final DetailFragment fragment;
    public final int kind;

    public ActionClickListener(DetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AdLoaderSelector selector = fragment.getRewardAd();
        Object ad = fragment.getRewardResult();
        // Nothing to show before an ad has loaded.
        if (kind != 4 || selector == null || ad == null || selector.loaders.isEmpty())
            return;
        FragmentActivity activity = fragment.requireActivity();
        Ref.ObjectRef<AdLoader> loader = new Ref.ObjectRef<>();
        loader.element = selector.loaders.get(0);
        Ref.ObjectRef<ShowRewardedItemStep> nextStep = new Ref.ObjectRef<>();
        RewardEarnedAction onReward = new RewardEarnedAction(activity.getApplicationContext());
        ShowRewardedItemStep step = new ShowRewardedItemStep(loader, selector, activity, ad, onReward, nextStep,
                new RewardResultAction(fragment));
        nextStep.element = step;
        loader.element.showRewardedAd(activity, ad, onReward, step);
    }
}
