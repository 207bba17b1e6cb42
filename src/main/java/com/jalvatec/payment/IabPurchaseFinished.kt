/*
 * Handles a completed purchase by building a receipt, registering it as a ticket and then
 * consuming it.
 */
package com.jalvatec.payment

import ir.myket.billingclient.util.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InAppPurchaseImpl.onIabPurchaseFinished(
    productPurchase: Purchase,
) {
    val receiptModel = InAppPurchaseImpl.buildReceipt(
        this, productPurchase
    )
    buyEkranTicketUseCase.invoke(receiptModel).onSuccess {
        // Consume the purchase on the main thread once the ticket is registered
        withContext(Dispatchers.Main) {
            // Consuming only happens after successful registration, so a purchase whose
            // registration failed is left unconsumed.
            billingHelper?.consumeAsync(
                productPurchase,
                consumeFinishedListener,
            )
        }
    }.onFailure {
        // Registration failure reports the shared localized error message instead.
        notifyError()
    }
}
