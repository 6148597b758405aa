/*
 * Holds an ordered list of ad loaders that a subclass supplies once, and lets callers walk it as a
 * fallback chain, where nextLoader gives the loader that follows a given one.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AdLoaderSelector {
    public final ArrayList<AdLoader> loaders;
    public boolean isBusy;

    /**
     * createLoaders runs from this constructor, so any subclass fields it reads have not been
     * initialized yet at that point.
     */
    public AdLoaderSelector(){
        ArrayList<AdLoader> arrayList = new ArrayList<>();
        arrayList.addAll(this.createLoaders());
        this.loaders = arrayList;
    }

    public abstract List<AdLoader> createLoaders();

    // Returns the loader after the given one, or null if there is none
    public static final AdLoader nextLoader(AdLoaderSelector adLoaderSelector, AdLoader current) {
        ArrayList<AdLoader> loaderList = adLoaderSelector.loaders;

        AdLoader adLoader = null;
        int i = 0;
        Iterator<AdLoader> iterator = loaderList.iterator();
        while(true){
            if(iterator.hasNext()){
                AdLoader next = iterator.next();
                int nextIndex = i + 1;
                // i starts at 0 and only grows by one, so this guard can only fire on int
                // overflow.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Matching uses equals. Example: for loaders [A, B, C], current B sits at index 1,
                // so nextIndex is 2 and C is returned; current C, or a loader not in the list,
                // yields null.
                if(Intrinsics.areEqual(current, next) && nextIndex < loaderList.size()) {
                    adLoader = loaderList.get(nextIndex);
                    break;
                }
                i = nextIndex;
            }else{
                break;
            }
        }
        return adLoader;
    }
}
