/*
 * Keeps the receipt-saving use case together with an optional InAppPurchaseImpl that is set later.
 */
package com.jalvatec.payment.common

import com.jalvatec.kmp.player_business.gisheh.domain.usecase.BuyEkranTicketUseCase

class PaymentCommonManager(
    val savePurchaseUseCase: BuyEkranTicketUseCase
) {
    var purchaseImpl: InAppPurchaseImpl? = null
}
