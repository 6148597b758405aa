/*
 * Value object for a granted reward that compares by name and amount; the one-argument constructor
 * uses an empty name.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

public final class AdRewardedItem {

    public final int amount;

    public final String name;

    public AdRewardedItem(int amount) {
        this.name = "";
        this.amount = amount;
    }

    public AdRewardedItem(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof AdRewardedItem)) {
            return false;
        }
        AdRewardedItem adRewardedItem = (AdRewardedItem) other;
        return Intrinsics.areEqual(this.name, adRewardedItem.name) && this.amount == adRewardedItem.amount;
    }

    @Override
    public final int hashCode() {
        // name must be non-null here, whereas equals tolerates null. Example: name "" hashes to 0,
        // so amount 5 gives 0 * 31 + 5 = 5.
        return (this.name.hashCode() * 31) + this.amount;
    }

    @Override
    public final String toString() {
        return "AdRewardedItem(name=" + this.name + ", amount=" + this.amount + ")";
    }
}
