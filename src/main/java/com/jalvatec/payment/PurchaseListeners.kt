package com.jalvatec.payment

import billing.BillingHelper
import ir.myket.billingclient.util.IabResult
import ir.myket.billingclient.util.Inventory
import ir.myket.billingclient.util.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import purchase.PurchaseConfig

/** The store's answers to [InAppPurchaseImpl]: setup, then the inventory, then a purchase, then its consumption. */
internal class SetupFinishedListener(
    private val purchaseConfig: PurchaseConfig,
    private val inAppPurchase: InAppPurchaseImpl,
) : BillingHelper.OnIabSetupFinishedListener {
    override fun onIabSetupFinished(result: IabResult) {
        if (result.isFailure) return inAppPurchase.notifyError()
        inAppPurchase.billingHelper?.queryInventoryAsync(inAppPurchase.queryInventoryFinishedListener)
    }
}

/** A purchase of the sku that was made and never registered is registered first; else the purchase flow starts. */
internal class QueryInventoryFinishedListener(private val inAppPurchase: InAppPurchaseImpl) : BillingHelper.QueryInventoryFinishedListener {
    override fun onQueryInventoryFinished(result: IabResult, inventory: Inventory?) {
        val config = inAppPurchase.purchaseConfig ?: return
        if (result.isFailure) return inAppPurchase.notifyError()
        val owned = inventory?.getPurchase(config.sku)
        if (owned != null) {
            inAppPurchase.launch { inAppPurchase.onQueryInventoryFinished(owned) }
        } else {
            inAppPurchase.billingHelper?.launchPurchaseFlow(config.activity, config.sku, inAppPurchase.iabPurchaseFinishedListener, config.name)
        }
    }
}

/** Only a purchase the store made is registered with the ticket office; any other answer is reported as an error. */
internal class IabPurchaseFinishedListener(private val inAppPurchase: InAppPurchaseImpl) : BillingHelper.OnIabPurchaseFinishedListener {
    override fun onIabPurchaseFinished(result: IabResult, purchase: Purchase?) {
        if (result.isFailure || purchase == null) return inAppPurchase.notifyError()
        inAppPurchase.launch { inAppPurchase.onIabPurchaseFinished(purchase) }
    }
}

internal class ConsumeFinishedListener(private val inAppPurchase: InAppPurchaseImpl) : BillingHelper.OnConsumeFinishedListener {
    override fun onConsumeFinished(purchase: Purchase, result: IabResult) {
        if (result.isFailure) return inAppPurchase.notifyError()
        inAppPurchase.onConsumeFinished()
    }
}

private fun InAppPurchaseImpl.launch(block: suspend () -> Unit) {
    (scope ?: CoroutineScope(Dispatchers.IO).also { scope = it }).launch { block() }
}
