package r2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's receiver of the Play Store's purchases-updated broadcast (shrunk
 * name): c whether it is registered, d its manager. It hands the broadcast's purchases (extras
 * "INAPP_PURCHASE_DATA_LIST" and "INAPP_DATA_SIGNATURE_LIST") to the listener; it makes none up.
 */
public final class i_2 extends BroadcastReceiver {
    public boolean c;
    public j_2 d;
    private final PurchasesUpdatedListener listener;

    public i_2(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<String> data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        List<String> signatures = intent.getStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST");
        List<Purchase> purchases = new ArrayList<>();
        for (int i = 0; data != null && i < data.size(); i++)
            purchases.add(new Purchase(data.get(i), signatures != null && i < signatures.size() ? signatures.get(i) : ""));
        listener.onPurchasesUpdated(new c_2(intent.getIntExtra("RESPONSE_CODE", 6)), purchases);
    }
}
