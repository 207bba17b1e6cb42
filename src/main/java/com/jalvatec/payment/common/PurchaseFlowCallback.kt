/*
 * Decides what to do once the store answers an inventory query for one product. A successful
 * answer that already holds an unconsumed purchase of the product is handed straight to
 * InAppPurchaseImpl.consumeLastPurchase. Otherwise the purchase flow starts through the billing
 * manager, or a dialog activity is shown instead when the manager asks for one. A failed answer
 * sends the store's message to the request's listener.
 */
package com.jalvatec.payment.common

import android.content.Intent
import ir.myket.billingclient.util.DialogActivity
import ir.myket.billingclient.util.IabResult
import ir.myket.billingclient.util.Inventory
import purchase.PurchaseFinishedListener

/**
 * first and second are read as PaymentRequest and InAppPurchaseImpl in onPurchaseChecked.
 */
class PurchaseFlowCallback(
    val first: Any?,
    val second: Any?
) {
    /**
     * Consumes the product if the inventory already holds a purchase of it, otherwise starts the
     * purchase flow for it.
     */
    fun onPurchaseChecked(
        result: IabResult,
        inventory: Inventory?
    ) {
        // Both casts throw ClassCastException if the callback was built with other types.
        val paymentRequest = first as PaymentRequest
        val productId = paymentRequest.productId
        val purchaseImpl = second as InAppPurchaseImpl

        if (result.response == 0) {
            // An already-owned product is consumed rather than bought a second time.
            val purchasedProduct = inventory?.getPurchase(productId)
            if (purchasedProduct != null) {
                purchaseImpl.consumeLastPurchase(purchasedProduct, paymentRequest)
                return
            }
            // With no billing manager set, the method returns and no callback is made.
            val manager = purchaseImpl.billingManager
            if (manager != null) {
                val activity = paymentRequest.activity
                val listener = PurchaseFinishedListener(purchaseImpl, paymentRequest)
                if (manager.shouldShowDialog()) {
                    // In this branch the purchase flow is not launched: the SKU goes to
                    // DialogActivity, and the caller is sent the standard error at once.
                    val intent = Intent(
                        activity,
                        DialogActivity::class.java
                    )
                    intent.putExtra("SKU", productId)
                    activity.startActivity(intent)
                    InAppPurchaseImpl.showError(paymentRequest)
                    return
                }
                manager.launchPurchaseFlow(activity, productId, listener)
                return
            }
        } else {
            // Any non-zero response forwards the store's own message, unlike the fixed message
            // that showError sends.
            val listener = paymentRequest.listener
            if (listener != null) {
                val message = result.message
                listener.onError(message)
            }
        }
    }
}
