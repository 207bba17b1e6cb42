package com.jalvatec.payment.common

import android.content.Intent
import app.data.CircleBannerBinding
import billing.BillingManager
import billing.LaunchPurchaseTask
import ir.myket.billingclient.util.DialogActivity
import ir.myket.billingclient.util.IabResult
import ir.myket.billingclient.util.Purchase
import purchase.PurchaseFinishedListener
import sync.Guard
import transport.TransportTarget
import upload.Uploader

/**
 * first and second are read as PaymentRequest and InAppPurchaseImpl in onPurchaseChecked, but as
 * Uploader and TransportTarget in execute.
 */
class PurchaseFlowCallback(
    val first: Any?,
    val second: Any?
) : Guard.CriticalSection {
    /**
     * Consumes the product if the inventory already holds a purchase of it, otherwise starts the
     * purchase flow for it.
     */
    fun onPurchaseChecked(
        result: IabResult,
        inventory: CircleBannerBinding
    ) {
        val paymentRequest = first as PaymentRequest
        val productId = paymentRequest.productId
        val purchaseImpl = second as InAppPurchaseImpl

        // Only a zero code continues; any other code sends result.message to the listener.
        if (result.a == 0) {
            val purchasedProduct = (inventory.purchaseMap as HashMap<*, *>)[productId] as Purchase?
            if (purchasedProduct != null) {
                purchaseImpl.consumeLastPurchase(purchasedProduct, paymentRequest)
                return
            }
            // With no billing manager, nothing further happens and the listener is not called.
            val manager = purchaseImpl.billingManager
            if (manager != null) {
                val activity = paymentRequest.activity
                val listener = PurchaseFinishedListener(purchaseImpl, paymentRequest)
                // The dialog is started with the SKU, and the request still ends with the generic
                // error.
                if (manager.shouldShowDialog()) {
                    val intent = Intent(
                        activity,
                        DialogActivity::class.java
                    )
                    intent.putExtra("SKU", productId)
                    activity.startActivity(intent)
                    BillingManager.describeResponse(3)
                    InAppPurchaseImpl.showError(paymentRequest)
                    return
                }
                manager.checkNotDisposed()
                val service = manager.service
                // With a ready service the flow launches at once; otherwise runAfterSetup queues
                // it until setup completes.
                if (service != null && service.c) {
                    manager.checkSetupDone("launchPurchaseFlow")
                    manager.service.k(manager.context, activity, productId, listener)
                    return
                }
                manager.runAfterSetup(
                    LaunchPurchaseTask(
                        manager,
                        activity,
                        productId,
                        listener
                    )
                )
                return
            }
        } else {
            val listener = paymentRequest.listener
            if (listener != null) {
                val message = result.message
                listener.onError(message)
            }
        }
    }

    override fun execute(): Any? {
        val uploader = first as Uploader
        val target = second as TransportTarget
        return uploader.store.load(target)
    }

}
