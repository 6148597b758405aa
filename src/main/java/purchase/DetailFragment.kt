/*
 * Shows a purchase screen that offers products, a paid app and an optional rewarded ad.
 * onCreateView binds the layout and reads the title, the rewarded-ad flag, the SKU array resource
 * and an optional paid app id from the arguments. It then starts a background product-details
 * query whose callbacks come back on the creating thread's looper, and keeps the query's cancel
 * signal until onDestroyView posts to it. loadRewardedAd and launchBillingFlow are the
 * user-triggered paths, and both depend on binding having been set by onCreateView first.
 */
package purchase

import action.ActionClickListener
import app.ads.AdLoader
import app.ads.AdLoaderSelector
import app.ads.AdRewardedItem
import app.ads.RewardedInterstitialResultAction
import app.ads.ShowRewardedStep
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.billing.BillingManager
import app.fragments.BaseFragment
import app.billing.ProductDetailsQuery
import bindings.FragmentPurchaseBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.history.ClickHandler
import kotlin.jvm.internal.Ref
import ui.addfiles.DispatchClickListener
import mask.MaskViewBinding
import net.garnovan.android.sytalia.R

class DetailFragment : BaseFragment() {

    /**
     * onCreateView sets inflater to one built from the fragment's context and container to the SKU
     * group, so reading either before then throws UninitializedPropertyAccessException.
     */
    lateinit var inflater: LayoutInflater
    lateinit var container: LinearLayout
    private lateinit var title: String

    private var hasRewardedAd: Boolean = false
    /**
     * Holds the last result passed to the ad callback, whether or not the ad was watched.
     */
    var rewardResult: Any? = null
    /**
     * Nothing in this class assigns rewardAd, so it must be set before onCreateView for the reward
     * group to be shown.
     */
    var rewardAd: AdLoaderSelector? = null
    /**
     * Set at the end of onCreateView and read in onDestroyView to signal the running product
     * query.
     */
    private var productQueryCancelSignal: MutableLiveData<Boolean>? = null
    private var binding: FragmentPurchaseBinding? = null

    private lateinit var skuList: List<String>
    /**
     * Defaults to a do-nothing callback, so onResult can be invoked without a null check.
     */
    private var onResult: (AdRewardedItem) -> Unit = NoOpResultCallback

    /**
     * Puts the watch button into a loading state first, and the ad callback is what restores it.
     */
    fun loadRewardedAd(onRewardGranted: () -> Unit) {
        binding!!.progressBar.visibility = View.VISIBLE
        binding!!.buttonWatchVideo.isEnabled = false
        binding!!.buttonWatchVideo.text = getString(R.string.loading)

        rewardAd?.let { ad ->
            val activity = requireActivity()
            // The callback hides the progress bar and re-enables the button. It calls
            // onRewardGranted only when watched is true, and otherwise offers a retry.
            val callback = RewardedInterstitialResultAction { watched, result ->
                rewardResult = result
                binding!!.progressBar.visibility = View.GONE
                binding!!.buttonWatchVideo.isEnabled = true
                if (watched) {
                    binding!!.buttonWatchVideo.text = getString(R.string.reward_watch_video)
                    onRewardGranted()
                } else {
                    binding!!.buttonWatchVideo.text = getString(R.string.retry)
                }
            }
            // Ads are loaded only while the user has no active purchase.
            if (!BillingManager.instance.hasActivePurchase()) {
                // The step tries the loaders one after another, starting with the first one
                val loader = Ref.ObjectRef<AdLoader?>()
                // If ad.loaders is empty, loader.element is null and the safe call below starts no
                // load.
                loader.element = ad.loaders.firstOrNull()
                val stepRef = Ref.ObjectRef<ShowRewardedStep?>()
                // The step holds a reference to itself through stepRef, so it can reach itself
                // when it moves on to the next loader.
                val step = ShowRewardedStep(loader, ad, activity, stepRef, callback)
                stepRef.element = step
                loader.element?.loadRewardedInterstitial(activity, step as (Boolean, Any) -> Unit)
            }
        }
    }

    /**
     * Wraps one ProductDetails into the billing flow params and launches the purchase UI on the
     * hosting activity.
     */
    fun launchBillingFlow(productDetails: ProductDetails) {
        val billingManager = BillingManager.instance
        val activity: Activity = requireActivity()
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        val billingResult = billingManager.billingClient.launchBillingFlow(activity, billingFlowParams)
        val responseCode = billingResult.responseCode
        // Any code other than OK is turned into a user message through getBillingMessage. On OK
        // the purchase result arrives later through purchasesState.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            showMessage(billingManager.getBillingMessage(responseCode))
        }
    }

    /**
     * Declared as returning Nothing so it can follow ?: and leave each found view typed non-null.
     */
    private fun missingView(root: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.support_fragment_dialog_purchase, container, false)

        // Binds the layout, failing with the id of the first missing view
        val buttonGetPaid = ViewBindings.findChildViewById<MaterialButton>(v, R.id.button_get_paid_version)
            ?: missingView(v, R.id.button_get_paid_version)
        val buttonWatchVideo = ViewBindings.findChildViewById<MaterialButton>(v, R.id.button_watch_video)
            ?: missingView(v, R.id.button_watch_video)
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(v, R.id.fragment_dialog_purchase_toolbar)
            ?: missingView(v, R.id.fragment_dialog_purchase_toolbar)
        val itemPurchaseSkuDescription =
            ViewBindings.findChildViewById<TextView>(v, R.id.item_purchase_sku_description)
                ?: missingView(v, R.id.item_purchase_sku_description)
        val layoutMask = ViewBindings.findChildViewById<View>(v, R.id.layout_mask)
            ?: missingView(v, R.id.layout_mask)
        // These three mask children are looked up only to fail early if they are absent.
        // MaskViewBinding is then built from layoutMask, and the cast throws ClassCastException if
        // it is not a RelativeLayout.
        ViewBindings.findChildViewById<MaterialTextView>(layoutMask, R.id.mask_message)
            ?: missingView(layoutMask, R.id.mask_message)
        ViewBindings.findChildViewById<MaterialButton>(layoutMask, R.id.mask_negative_button)
            ?: missingView(layoutMask, R.id.mask_negative_button)
        ViewBindings.findChildViewById<MaterialButton>(layoutMask, R.id.mask_positive_button)
            ?: missingView(layoutMask, R.id.mask_positive_button)
        val maskView = MaskViewBinding(layoutMask as RelativeLayout)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(v, R.id.progress_bar_reward_loading)
            ?: missingView(v, R.id.progress_bar_reward_loading)
        val skuGroup = ViewBindings.findChildViewById<LinearLayout>(v, R.id.sku_group)
            ?: missingView(v, R.id.sku_group)
        val rewardGroup = ViewBindings.findChildViewById<LinearLayout>(v, R.id.view_group_reward_video)
            ?: missingView(v, R.id.view_group_reward_video)

        // The root is cast to LinearLayout, so the layout's root element must be one.
        binding = FragmentPurchaseBinding(
            v as LinearLayout,
            buttonGetPaid,
            buttonWatchVideo,
            toolbar,
            itemPurchaseSkuDescription,
            maskView,
            progressBar,
            skuGroup,
            rewardGroup
        )

        this.inflater = LayoutInflater.from(requireContext())
        this.container = binding!!.skuGroup
        // A missing title argument gives an empty toolbar title.
        title = requireArguments().getString("Key.Title") ?: ""
        hasRewardedAd = requireArguments().getBoolean("Key.HasRewardedAd", false)
        // getInt returns 0 when the key is absent, and getStringArray(0) then throws
        // Resources.NotFoundException.
        val skuArrayResId = requireArguments().getInt("Key.SkuArrayResId")
        val stringArray = resources.getStringArray(skuArrayResId)
        skuList = listOf(*stringArray)

        val maskRoot = binding!!.maskView.root
        // Hides the mask and clears its click listener.
        if (maskRoot != null) {
            this.maskView = maskRoot
            maskRoot.visibility = View.GONE
            maskRoot.setOnClickListener(null)
        }
        binding!!.toolbar.title = title
        binding!!.toolbar.setNavigationOnClickListener(DispatchClickListener(this, 5))

        // The get-paid button is wired and shown only when a paid app id is passed and the host is
        // a BaseActivity. Otherwise it keeps its layout visibility.
        requireArguments().getString("Key.PaidAppId", null)?.let { paidAppId ->
            if (requireActivity() is BaseActivity) {
                binding!!.buttonGetPaid.setOnClickListener(ClickHandler(2, this, paidAppId))
                binding!!.buttonGetPaid.visibility = View.VISIBLE
            }
        }

        if (hasRewardedAd && rewardAd != null) {
            binding!!.rewardGroup.visibility = View.VISIBLE
            binding!!.buttonWatchVideo.setOnClickListener(ActionClickListener(this, 4))
            // Preloads the ad with an empty grant action, so a reward earned here only updates the
            // button.
            loadRewardedAd { }
        } else {
            binding!!.rewardGroup.visibility = View.GONE
        }

        // Shown before the query starts, so the screen is in a loading state until one of the two
        // callbacks runs.
        showLoading(R.string.loading)

        // Product details are queried on a background thread and reported back on this looper
        val billingManager = BillingManager.instance
        val skus = skuList
        val onLoaded = SkuDetailsCallback(this)
        val onError = SkuErrorCallback(this)
        val cancelSignal = MutableLiveData<Boolean>()
        // Looper.myLooper() is non-null here because onCreateView runs on the main thread, so
        // onLoaded and onError are delivered there.
        val handler = Handler(Looper.myLooper()!!)
        Thread(ProductDetailsQuery(cancelSignal, billingManager, handler, skus, onLoaded, onError)).start()
        productQueryCancelSignal = cancelSignal

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // re-added on the next onCreateView.
        billingManager.purchasesState.observe(viewLifecycleOwner, Observer(PurchaseStateObserver(this)))
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // postValue may be called from any thread. It sets true on the same LiveData that was
        // handed to ProductDetailsQuery.
        productQueryCancelSignal?.postValue(true)
    }

    /**
     * A stateless singleton used as the default for onResult.
     */
    private object NoOpResultCallback : (AdRewardedItem) -> Unit {
        override fun invoke(item: AdRewardedItem) {
            // Do Nothing
        }
    }
}
