/*
 * Registers a purchase found by an inventory query as a ticket and consumes it on the main thread,
 * or reports an error if registration fails.
 */
package com.jalvatec.payment

import ir.myket.billingclient.util.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InAppPurchaseImpl.onQueryInventoryFinished(
    productPurchase: Purchase,
) {
    val receiptModel = InAppPurchaseImpl.buildReceipt(this, productPurchase)
    buyEkranTicketUseCase.invoke(receiptModel).onSuccess {
        withContext(Dispatchers.Main) {
            billingHelper?.consumeAsync(
                productPurchase,
                consumeFinishedListener,
            )
        }
    }.onFailure {
        notifyError()
    }
}
