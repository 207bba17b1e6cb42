/*
 * Records a completed store purchase as a receipt on the server and then consumes it in the store.
 * consumeLastPurchase cancels any earlier job and starts a new coroutine on the main dispatcher.
 * That coroutine builds a ReceiptInAppPurchase from the purchase and the request's content token
 * and passes it to savePurchaseUseCase. On success it hands consumption to billingManager, with a
 * ConsumeListener that carries the server's result fields and this instance. On failure it reports
 * a fixed localized message through showError, which PurchaseFlowCallback also calls.
 */
package com.jalvatec.payment.common

import billing.BillingHelper as BillingManager
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.player_business.gisheh.data.model.ReceiptInAppPurchase
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.BuyEkranTicketUseCase
import ir.myket.billingclient.util.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvatec.R

class InAppPurchaseImpl(
    val savePurchaseUseCase: BuyEkranTicketUseCase
) {
    /**
     * Must be set before a purchase succeeds; while it is null, a saved receipt is never consumed
     * and the listener hears nothing.
     */
    var billingManager: BillingManager? = null
    /**
     * Holds the single in-flight save-and-consume run, so a new call cancels the one before it.
     */
    var consumeJob: Job? = null
    /**
     * Records the receipt through savePurchaseUseCase first; the purchase is consumed only after
     * that succeeds.
     */
    fun consumeLastPurchase(productPurchase: Purchase?, paymentRequest: PaymentRequest) {
        consumeJob?.cancel()
        consumeJob = CoroutineScope(Dispatchers.Main).launch {
            // Any missing purchase field falls back to an empty string or 0L, so the receipt is
            // still sent when productPurchase is null.
            val receiptRequest = ReceiptInAppPurchase(
                "MYKET",
                productPurchase?.sku ?: "",
                productPurchase?.purchaseTime ?: 0L,
                productPurchase?.token ?: "",
                productPurchase?.orderId ?: "",
                paymentRequest.contentToken
            )
            val result = savePurchaseUseCase(receiptRequest)
            val error = result.exceptionOrNull()
            if (error == null) {
                // This branch is reached only when the call produced no exception.
                val purchaseResult = result.getOrNull()!!
                billingManager?.let { bm ->
                    val listener = ConsumeListener(
                        paymentRequest,
                        purchaseResult.validityTime,
                        purchaseResult.expireTime,
                        purchaseResult.trackingCode,
                        purchaseResult.orderId,
                        this@InAppPurchaseImpl
                    )
                    // productPurchase must be non-null by this point, or the !! throws inside the
                    // coroutine after the receipt has already been saved.
                    bm.consumeAsync(productPurchase!!, listener)
                }
            } else {
                if (error !is JalvatecException) {
                    JalvatecException(error.message ?: "", 0)
                }
                // The caller always sees the same resource message, whatever the cause in error
                // was.
                showError(paymentRequest)
            }
        }
    }

    companion object {

        @JvmStatic
        fun showError(paymentRequest: PaymentRequest) {
            val message = paymentRequest.context.getString(R.string.error_message_in_app_purchase)
            // With no listener on the request, the error goes unreported.
            paymentRequest.listener?.onError(message)
        }
    }

}
