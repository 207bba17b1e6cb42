/*
 * Groups a purchase's listener, product and content and price tokens.
 */
package com.jalvatec.payment.common

data class PurchaseRequestDetails(
    val paymentListener: PaymentListener?,
    val productId: String,
    val contentToken: String,
    val dynamicPriceToken: String
)
