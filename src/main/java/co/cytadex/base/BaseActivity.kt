/*
 * Base activity that hides or shows the status bar by API level, resolves analytics lazily from
 * Koin, and starts in-app purchases. At creation it registers an enabled back callback that turns
 * each back press it receives into onBackPressHandled(false), so subclasses decide what back does.
 * Callbacks added later, such as those from fragments, run before it. startPayment wires a fresh
 * purchase implementation and billing helper into the shared payment manager, then continues
 * asynchronously once billing setup reports.
 */
package co.cytadex.base

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import billing.BillingHelper
import com.jalvatec.payment.common.InAppPurchaseImpl
import com.jalvatec.payment.common.PaymentCommonManager
import com.jalvatec.payment.common.PaymentRequest
import com.jalvatec.payment.common.PurchaseFlowCallback
import com.jalvatec.payment.common.PaymentResult
import com.jalvatec.payment.common.PurchaseRequestDetails
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.get
import kotlin.LazyThreadSafetyMode
import net.jalvatec.presentation.MainActivity

abstract class BaseActivity : AppCompatActivity() {
    var screenName: String? = null
    var backHandlerEnabled: Boolean = false
    var isVisibleToUser: Boolean = true
    var savedFlags = 0
    /**
     * Resolved from Koin on first read; synchronized, so concurrent first reads share one
     * instance.
     */
    private val analyticsLazy: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsTracker>()
    }
    val analytics: AnalyticsTracker get() = analyticsLazy.value

    open val isFullscreenEnabled: Boolean
        get() = false

    fun hideStatusBar() {
        // API 30 and up use the insets controller, which may be null; older versions fall back to
        // the deprecated fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

    }

    open fun onUrlHandled() {
    }

    open fun onScreenResumed() {
    }

    open fun onPaymentResult(result: PaymentResult) {

    }

    /**
     * A ticket's store purchase (the ticket screen's pay button) through the payment manager's purchase: after the store's
     * setup its inventory is checked (PurchaseFlowCallback), and the request's listener hears the outcome: the ticket the
     * office sold, the user's cancelling, or an error.
     */
    fun startPayment(request: PurchaseRequestDetails) {
        // The activity is passed twice, once cast to MainActivity, so only a MainActivity may call
        // this; the cast throws otherwise.
        val paymentRequest = PaymentRequest(request.productId, request.contentToken, this, this as MainActivity, request.paymentListener, request.dynamicPriceToken)
        val manager = get<PaymentCommonManager>()
        // Each call builds a new purchase implementation and replaces the one the manager held
        // before.
        val purchaseImpl = InAppPurchaseImpl(manager.savePurchaseUseCase).also { manager.purchaseImpl = it }
        val billingManager = BillingHelper(this).also { purchaseImpl.billingManager = it }
        // Setup completes asynchronously: failure shows an error for the request, while success
        // queries inventory and hands the result to onPurchaseChecked.
        billingManager.startSetup { result ->
            if (result.isFailure) InAppPurchaseImpl.showError(paymentRequest)
            else billingManager.queryInventoryAsync(PurchaseFlowCallback(paymentRequest, purchaseImpl)::onPurchaseChecked)
        }
    }

    fun showStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

    }

    open fun onBackPressHandled(status: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressCallback.remove()
    }

    /**
     * Enabled from construction, so while the activity is started it takes every back press that
     * no later-added callback claims.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressHandled(false)
        }
    }
}
