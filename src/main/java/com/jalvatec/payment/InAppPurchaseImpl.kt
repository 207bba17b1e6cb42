/*
 * Drives an in-app purchase flow on top of BillingHelper. startSetup must run first: it creates
 * and configures the helper and stores the config. The listener objects hold this instance, so
 * billing results come back to its extension handlers. Those handlers register receipts through
 * the ticket use case and report outcomes through the config's callback.
 */
package com.jalvatec.payment

import billing.BillingHelper
import com.jalvatec.kmp.player_business.gisheh.data.model.ReceiptInAppPurchase
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.BuyEkranTicketUseCase
import ir.myket.billingclient.util.Purchase
import kotlinx.coroutines.CoroutineScope
import net.jalvatec.R
import purchase.PurchaseConfig

class InAppPurchaseImpl(val buyEkranTicketUseCase: BuyEkranTicketUseCase) {

    /**
     * Null until startSetup runs; while it is null, notifyError sends an empty message and
     * receipts get an empty contentToken.
     */
    internal var purchaseConfig: PurchaseConfig? = null
    internal var billingHelper: BillingHelper? = null
    internal var scope: CoroutineScope? = null
    internal var queryInventoryFinishedListener = QueryInventoryFinishedListener(this)
    internal var iabPurchaseFinishedListener = IabPurchaseFinishedListener(this)
    internal var consumeFinishedListener = ConsumeFinishedListener(this)

    fun startSetup(
        purchaseConfig: PurchaseConfig,
    ) {
        billingHelper = BillingHelper(purchaseConfig.context)
        billingHelper?.initialize()
        billingHelper?.logger?.enabled = false
        // Stored before setup starts, so callbacks reached from setup can read the config through
        // this instance.
        this.purchaseConfig = purchaseConfig
        billingHelper?.startSetup(SetupFinishedListener(purchaseConfig, this))
    }

    fun notifyError() {
        // Falls back to an empty message when no config or context is set.
        val message = purchaseConfig?.context?.getString(R.string.error_myket_in_app_purchase) ?: ""
        purchaseConfig?.callback?.onError(message)
    }

    companion object {

        internal fun buildReceipt(
            inAppPurchase: InAppPurchaseImpl,
            productPurchase: Purchase?,
        ): ReceiptInAppPurchase {
            // Missing purchase fields become "" or 0. For a null purchase, only paymentType and
            // the config name are filled in.
            return ReceiptInAppPurchase(
                paymentType = "MYKET",
                trackingCode = productPurchase?.orderId ?: "",
                transactionDateTime = productPurchase?.purchaseTime ?: 0,
                purchaseToken = productPurchase?.token ?: "",
                contentId = productPurchase?.sku ?: "",
                contentToken = inAppPurchase.purchaseConfig?.name ?: "",
            )
        }
    }
}
