package com.jalvatec.payment

import ir.myket.billingclient.util.w_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InAppPurchaseImpl.onQueryInventoryFinished(
    productPurchase: w_2,
) {
    val receiptModel = InAppPurchaseImpl.buildReceipt(this, productPurchase)
    // Consumption waits for ticket registration, so a failed registration leaves the purchase
    // unconsumed and reports an error.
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
