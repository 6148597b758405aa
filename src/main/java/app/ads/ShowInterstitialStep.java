package app.ads;

import android.app.Activity;

import app.adsetup.AppAdLoaderSelector;

import kotlin.jvm.internal.Ref;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowInterstitialStep extends Lambda implements Function1 {
    public final Ref.ObjectRef<AdLoader> loader;
    public final AdLoaderSelector selector;
    public final Activity activity;
    public final Ref.ObjectRef<Function1<Boolean, Unit>> onResult;


    public ShowInterstitialStep(Ref.ObjectRef loader, AppAdLoaderSelector selector, Activity activity, Ref.ObjectRef onResult) {
        super(1);
        this.loader = loader;
        this.selector = selector;
        this.activity = activity;
        this.onResult = onResult;
    }

    // On failure, retries with the next loader
    @Override
    public final Object invoke(Object result) {
        boolean isSuccess = (Boolean) result;
        if (isSuccess) {
            return Unit.INSTANCE;
        }
        // loader.element is replaced in place, so each further failure moves one loader on. When
        // nextLoader returns null, the chain stops without reporting a final failure.
        this.loader.element = AdLoaderSelector.nextLoader(this.selector, this.loader.element);
        if(this.loader.element != null) {
            // Read at call time, so the holder may be filled after this step is built. A still
            // empty holder throws.
            Function1<Boolean, Unit> callback = this.onResult.element;
            if(callback == null){
                Intrinsics.throwUninitializedPropertyAccessException("onResult");
                throw null;
            }
            this.loader.element.loadInterstitial(this.activity, callback);
        }
        return Unit.INSTANCE;
    }
}
