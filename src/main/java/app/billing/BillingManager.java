/*
 * Keeps a process-wide record of owned products in a LiveData map keyed by product id, and drives
 * the connection to the Play billing service. initialize must run first: it stores the context and
 * preferences, restores any saved reward, builds the billing client with the purchase listener and
 * calls startConnection. startConnection either binds the Play Store billing service or reports a
 * result through BillingSetupListener. onPurchasesUpdated merges a batch of purchases into the map
 * in place and notifies observers, and grantReward adds a synthetic reward entry the same way;
 * hasActivePurchase and hasPurchaseFor only read the map.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.widget.c0_2;
import androidx.appcompat.widget.m_2;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.garnovan.android.sytalia.R;

import r2.i_2;

import util.LiveDataUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BillingManager {

    /**
     * Single shared instance; the lint suppression is needed because it holds a Context in
     * appContext.
     */
    @SuppressLint("StaticFieldLeak")
    public static final BillingManager instance = new BillingManager();

    /**
     * Set once in initialize from the Play services availability check.
     */
    public boolean billingAvailable;
    public Context appContext;
    public SharedPreferences prefs;
    public final PurchasesUpdatedForwarder purchaseListener;
    /**
     * Created in initialize; startConnection and BillingSetupListener throw an
     * uninitialized-property exception if they run before that.
     */
    public com.android.billingclient.api.a_2 billingClient;
    /**
     * Product id to entry; the HashMap is edited in place rather than replaced, and changes are
     * published by passing this LiveData to LiveDataUtils.notifyObservers.
     */
    public final MutableLiveData<Map<String, ProductEntry>> purchasesState;
    /**
     * Holds the thread last started by grantReward, so the next call to grantReward can interrupt
     * it.
     */
    public Thread reconnectThread;

    /**
     * Seeds the map with an empty HashMap so getValue is non-null from the start; the null checks
     * elsewhere only matter if the value is later replaced.
     */
    public BillingManager() {
        MutableLiveData<Map<String, ProductEntry>> liveData = new MutableLiveData<>();
        liveData.setValue(new HashMap<>());
        purchasesState = liveData;

        purchaseListener = new PurchasesUpdatedForwarder(this);
    }

    /**
     * processPurchaseList decides whether the saved reward deadline is restored and published; the
     * billing client is created and connected either way.
     */
    public void initialize(Context context, boolean processPurchaseList) {
        Intrinsics.checkNotNullParameter(context, "context");
        appContext = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        Intrinsics.checkNotNullExpressionValue(api, "getInstance()");
        final int result = api.isGooglePlayServicesAvailable(context);
        // True for SUCCESS, SERVICE_VERSION_UPDATE_REQUIRED, SERVICE_DISABLED or SERVICE_UPDATING;
        // any other result, such as SERVICE_MISSING, leaves it false.
        billingAvailable = result == ConnectionResult.SUCCESS || result == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || result == ConnectionResult.SERVICE_DISABLED || result == ConnectionResult.SERVICE_UPDATING;

        if (processPurchaseList) {
            // Pref.RewardUntil defaults to now, so a missing key counts as expired. Example: a
            // stored deadline one hour ahead re-adds the reward entry and starts its expiry
            // thread; a deadline an hour ago, or none, removes any reward entry.
            long now = Calendar.getInstance().getTimeInMillis();
            long rewardUntil = now;

            SharedPreferences prefs = this.prefs;
            if (prefs != null)
                rewardUntil = prefs.getLong("Pref.RewardUntil", now);

            MutableLiveData<Map<String, ProductEntry>> field = purchasesState;
            // grantReward is told not to notify, because notifyObservers below publishes either
            // branch exactly once.
            if (rewardUntil > now)
                grantReward(rewardUntil, false);
            else {
                Map<String, ProductEntry> map = field.getValue();
                if (map != null)
                    map.remove("reward");
            }
            LiveDataUtils.notifyObservers(field);
        }

        PurchasesUpdatedForwarder listener = purchaseListener;
        if (listener == null)
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");

        billingClient = new com.android.billingclient.api.a_2(context, listener);
        // Looper.myLooper() is null on a thread without a Looper, so initialize has to be called
        // from a Looper thread such as the main thread; BillingSetupListener posts its 10-second
        // retries on this handler.
        Looper looper = Looper.myLooper();
        Intrinsics.checkNotNull(looper);
        Handler handler = new Handler(looper);
        // NoOpListener discards the setup result; retries are still scheduled by
        // BillingSetupListener.
        startConnection(handler, NoOpListener.INSTANCE);
    }

    /**
     * Every path except a successful bindService reports a result synchronously through
     * listener.a, which runs callback and, if billingClient.u() is still false, posts another
     * attempt 10 seconds later on handler. A successful bind returns without calling the listener
     * here; the listener is handed to the r2.f_2 object stored in billingClient.h.
     */
    public void startConnection(Handler handler, Function2<? super Boolean, ? super String, Unit> callback) {
        com.android.billingclient.api.a_2 billingClient = this.billingClient;
        if (billingClient != null) {
            BillingSetupListener listener = new BillingSetupListener(handler, callback, this);
            // When u() is true no binding is attempted; a log entry is recorded and f_2.g is
            // reported straight away.
            if (billingClient.u()) {
                zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
                m_2 logger = billingClient.f;
                zzfe zzv = zzff.zzv();
                zzv.zzj(6);
                logger.f((zzff) zzv.zzc());
                listener.a(com.android.billingclient.api.f_2.g);
            } else {
                com.android.billingclient.api.c_2 result;
                zzfb logEntry;
                // 38 is the log code used for the closed-client branch; the already-connecting
                // branch overrides it with 37.
                int errorCode = 38;
                // Branches on billingClient.a: values 1 and 3 refuse to start another attempt, any
                // other value starts one and sets it to 1, so a second call made while a bind is
                // pending takes the first branch.
                if (billingClient.a == 1) {
                    zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
                    result = com.android.billingclient.api.f_2.c;
                    errorCode = 37;
                    logEntry = com.vungle.warren.utility.e_2.o0(errorCode, 6, result);
                } else if (billingClient.a == 3) {
                    zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    result = com.android.billingclient.api.f_2.h;
                    logEntry = com.vungle.warren.utility.e_2.o0(errorCode, 6, result);
                } else {
                    billingClient.a = 1;
                    r2.j_2 broadcastManager = billingClient.d;
                    broadcastManager.getClass();
                    IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                    i_2 receiver = (i_2) broadcastManager.b;
                    Context context = (Context) broadcastManager.a;
                    // receiver.c keeps the broadcast receiver from being registered twice across
                    // retries; on API 33 and above registration goes through c0_2.l, below it
                    // through Context.registerReceiver.
                    if (!receiver.c) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        r2.j_2 receiverOwner = receiver.d;
                        if (sdkInt >= 33)
                            c0_2.l(context, (i_2) receiverOwner.b, intentFilter);
                        else
                            context.registerReceiver((i_2) receiverOwner.b, intentFilter);
                        receiver.c = true;
                    }
                    zzb.zzi("BillingClient", "Starting in-app billing setup.");
                    billingClient.h = new r2.f_2(billingClient, listener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // The bind intent is limited to the com.android.vending package. setupCode
                    // ends as 41 when nothing resolves, 40 when the first match is in another
                    // package or has no class name, 39 when bindService returns false, and stays 1
                    // if the first match has no serviceInfo.
                    List queryIntentServices = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
                    int setupCode = 1;
                    if (queryIntentServices == null || queryIntentServices.isEmpty()) {
                        setupCode = 41;
                    } else {
                        ServiceInfo serviceInfo = ((ResolveInfo) queryIntentServices.get(0)).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String serviceName = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && serviceName != null) {
                                ComponentName componentName = new ComponentName(packageName, serviceName);
                                Intent intent2 = new Intent(intent);
                                intent2.setComponent(componentName);
                                intent2.putExtra("playBillingLibraryVersion", billingClient.b);
                                // Flag value 1 is Context.BIND_AUTO_CREATE.
                                if (billingClient.e.bindService(intent2, billingClient.h, 1)) {
                                    zzb.zzi("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                                setupCode = 39;
                            } else {
                                zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                                setupCode = 40;
                            }
                        }
                    }
                    // Every failed bind puts the client back in state 0 so a later retry can start
                    // again; the failure is reported as f_2.b, logged with the setupCode chosen
                    // above.
                    billingClient.a = 0;
                    zzb.zzi("BillingClient", "Billing service unavailable on device.");
                    result = com.android.billingclient.api.f_2.b;
                    logEntry = com.vungle.warren.utility.e_2.o0(setupCode, 6, result);
                }
                billingClient.f.e(logEntry);
                listener.a(result);
            }
        } else {
            // Reached only when initialize has not yet created the client.
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
    }

    /**
     * Replaces any reward entry with one holding a single RewardPurchase that carries until as a
     * decimal string, e.g. until 5000 becomes "5000". persist only controls whether observers are
     * notified here; nothing is written to preferences in this method.
     */
    public void grantReward(long until, boolean persist) {
        ProductEntry reward = new ProductEntry(2, "reward");
        String json = String.valueOf(until);
        RewardPurchase rewardPurchase = new RewardPurchase(json);
        reward.purchases.add(rewardPurchase);

        MutableLiveData<Map<String, ProductEntry>> field = this.purchasesState;
        Map<String, ProductEntry> map = field.getValue();
        if (map != null)
            map.put(reward.productId, reward);
        if (persist)
            LiveDataUtils.notifyObservers(field);
        try {
            // The previous RewardExpiry thread is interrupted and replaced by one for the new
            // deadline; any exception while doing so is swallowed and leaves the entry in the map.
            if (reconnectThread != null)
                reconnectThread.interrupt();
            Thread thread = new Thread(new RewardExpiry(until, this));
            thread.start();
            reconnectThread = thread;
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true as soon as any entry holds a purchase whose c() is 1, which includes
     * RewardPurchase since its c() always returns 1; an empty or null map gives false.
     */
    public boolean hasActivePurchase() {
        Map<String, ProductEntry> map = purchasesState.getValue();
        if (map != null) {
            Collection<ProductEntry> values = map.values();
            if (values != null) {
                for (Object element : values) {
                    ProductEntry entry = (ProductEntry) element;
                    ArrayList<Purchase> plist = entry.purchases;
                    Iterator<Purchase> iterator = plist.iterator();
                    Object found;
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        Purchase purchase = (Purchase) found;
                        if (purchase.c() == 1) {
                            // found only signals a match; a non-null value is what the check after
                            // the loop tests.
                            found = true;
                            break;
                        }
                    }
                    if (found != null)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Like hasActivePurchase, but the matching purchase must also list product among the ids from
     * b(); the map key is not consulted, so a purchase filed under another product still counts.
     */
    public boolean hasPurchaseFor(String product) {
        Map<String, ProductEntry> map = purchasesState.getValue();
        if (map != null) {
            Collection<ProductEntry> values = map.values();
            if (values != null) {
                for (Object element : values) {
                    ProductEntry entry = (ProductEntry) element;
                    ArrayList<Purchase> plist = entry.purchases;
                    Iterator<Purchase> iterator = plist.iterator();
                    Object found;
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        Purchase purchase = (Purchase) found;
                        boolean isPro = false;
                        if (purchase.c() == 1) {
                            for (Object productId : purchase.b()) {
                                if (Intrinsics.areEqual((String) productId, product)) {
                                    isPro = true;
                                    break;
                                }
                            }
                        }
                        if (isPro) {
                            found = true;
                            break;
                        }
                    }
                    if (found != null)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Batches with a result code other than 0 are ignored and nothing is notified; code 0 with a
     * null list still notifies observers once.
     */
    public void onPurchasesUpdated(com.android.billingclient.api.c_2 billingResult, List<Purchase> purchases) {
        if (billingResult.a == 0) {
            MutableLiveData<Map<String, ProductEntry>> field = purchasesState;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.c() == 1) {
                        // Purchased: add it to its product entry unless an order with the same id is already there
                        for (String product : (ArrayList<String>) purchase.b()) {
                            Map<String, ProductEntry> map = field.getValue();
                            ProductEntry entry;
                            if (map != null)
                                entry = map.get(product);
                            else
                                entry = null;
                            if (entry != null) {
                                boolean known = false;
                                for (Purchase existing : entry.purchases) {
                                    if (Intrinsics.areEqual(existing.a(), purchase.a())) {
                                        known = true;
                                        break;
                                    }
                                }
                                if (!known)
                                    entry.purchases.add(purchase);
                                continue;
                            }
                            // New store entries use type 1; ProductEntry does not keep the type.
                            ProductEntry newEntry = new ProductEntry(1, product);
                            newEntry.purchases.add(purchase);
                            Map<String, ProductEntry> current = field.getValue();
                            if (current != null)
                                current.put(product, newEntry);
                        }
                        continue;
                    }
                    // Purchases whose c() is anything other than 0, 1 or 2 leave the map
                    // untouched.
                    if (purchase.c() != 2 && purchase.c() != 0)
                        continue;
                    // Pending or unspecified: drop it from its product entry
                    for (String product : (ArrayList<String>) purchase.b()) {
                        Map<String, ProductEntry> map = field.getValue();
                        ProductEntry entry;
                        if (map != null)
                            entry = map.get(product);
                        else
                            entry = null;
                        if (entry != null) {
                            boolean known = false;
                            for (Purchase existing : entry.purchases) {
                                if (Intrinsics.areEqual(existing.a(), purchase.a())) {
                                    known = true;
                                    break;
                                }
                            }
                            // Membership is decided by comparing a(), but the removal itself uses
                            // ArrayList.remove(Object), which matches by equals.
                            if (known)
                                entry.purchases.remove(purchase);
                        }
                    }
                }
            }
            LiveDataUtils.notifyObservers(field);
        }
    }

    /**
     * Maps a billing response code to a localized string; codes without a case, such as 5 or 6,
     * get the generic error text. Returns an empty string before initialize sets appContext or if
     * the lookup throws.
     */
    public String getBillingMessage(int code) {
        try {
            Context ctx = appContext;
            if (ctx != null) {
                int messageId = R.string.billing_response_msg_error;
                switch (code) {
                    case -3:
                        messageId = R.string.billing_response_msg_service_timeout;
                        break;
                    case -2:
                        messageId = R.string.billing_response_msg_feature_not_supported;
                        break;
                    case -1:
                        messageId = R.string.billing_response_msg_service_disconnected;
                        break;
                    case 0:
                        messageId = R.string.billing_response_msg_ok;
                        break;
                    case 1:
                        messageId = R.string.billing_response_msg_user_canceled;
                        break;
                    case 2:
                        messageId = R.string.billing_response_msg_service_unavailable;
                        break;
                    case 3:
                        messageId = R.string.billing_response_msg_billing_unavailable;
                        break;
                    case 4:
                        messageId = R.string.billing_response_msg_item_unavailable;
                        break;
                    case 7:
                        messageId = R.string.billing_response_msg_item_already_own;
                        break;
                    case 8:
                        messageId = R.string.billing_response_msg_item_not_owned;
                        break;
                    default:
                        break;
                }
                String str = ctx.getString(messageId);
                if (str != null)
                    return str;
            }
            return "";
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * One product's purchases; BillingManager mutates the list directly.
     */
    public static final class ProductEntry {
        public final String productId;
        public final ArrayList<Purchase> purchases;

        /**
         * type is accepted but not kept; BillingManager passes 1 for store purchases and 2 for the
         * reward.
         */
        public ProductEntry(int type, String productId) {
            ArrayList<Purchase> emptyList = new ArrayList<>();
            this.productId = productId;
            this.purchases = emptyList;
        }

        /**
         * Throws a NullPointerException, so entries can only be built through the two-argument
         * constructor.
         */
        public ProductEntry() {
            throw null;
        }
    }
}
