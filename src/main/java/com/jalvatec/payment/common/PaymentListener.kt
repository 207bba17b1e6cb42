/*
 * Callbacks through which a purchase reports its outcome; the flow shown here calls onError.
 */
package com.jalvatec.payment.common

interface PaymentListener {

    fun onPurchaseSuccess(
        financeTransactionId: Int?,
        productId: Long?,
        financeToken: String?,
        productTransmissionToken: String?
    )

    fun onCancelled()

    fun onError(message: String)

    fun onComplete()
}
