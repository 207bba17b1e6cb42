/*
 * Contract for buying a ticket from an in-app purchase receipt, returning a TicketPurchase Result.
 */
package com.jalvatec.kmp.player_business.gisheh.domain.usecase

import com.jalvatec.kmp.player_business.gisheh.data.model.ReceiptInAppPurchase
import app.ticket.TicketPurchase

interface BuyEkranTicketUseCase {
	suspend operator fun invoke(purchase: ReceiptInAppPurchase): Result<TicketPurchase>
}
