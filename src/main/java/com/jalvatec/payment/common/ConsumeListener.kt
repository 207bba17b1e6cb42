package com.jalvatec.payment.common

import billing.BillingHelper
import ir.myket.billingclient.util.IabResult
import ir.myket.billingclient.util.Purchase

/**
 * The store's answer to consuming a ticket's purchase, which the ticket office has already registered: once consumed, the
 * request's listener hears of the ticket the office sold (validity, expiry, tracking code and order id).
 */
class ConsumeListener(
    val paymentRequest: PaymentRequest,
    val financeTransactionId: Int?,
    val productId: Long?,
    val financeToken: String?,
    val productTransmissionToken: String?,
    val purchaseImpl: InAppPurchaseImpl
) : BillingHelper.OnConsumeFinishedListener {
    override fun onConsumeFinished(purchase: Purchase, result: IabResult) {
        if (result.isFailure) return InAppPurchaseImpl.showError(paymentRequest)
        paymentRequest.listener?.onPurchaseSuccess(financeTransactionId, productId, financeToken, productTransmissionToken)
    }
}
