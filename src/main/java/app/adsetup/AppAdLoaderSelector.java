package app.adsetup;

import app.ads.AdLoader;
import app.ads.AdManager;
import app.ads.AdLoaderSelector;

import java.util.ArrayList;
import java.util.List;

/** The app's ad loaders, in the order they are tried: AdMob (with AdColony through its mediation). */
public class AppAdLoaderSelector extends AdLoaderSelector {
    @Override
    public List<AdLoader> createLoaders() {
        List<AdLoader> loaders = new ArrayList<>();
        loaders.add(new AdManager());
        return loaders;
    }
}
