/*
 * Sends an in-app purchase receipt to GishehRepository.paymentInApp and maps the outcome to a
 * domain Result. A null response body still succeeds, giving a TicketPurchase whose fields are all
 * null.
 */
package com.jalvatec.kmp.player_business.gisheh.domain.usecase

import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.player_business.gisheh.data.model.ReceiptInAppPurchase
import repository.GishehRepository
import app.ticket.TicketPurchase

class BuyEkranTicketUseCaseImpl(
	private val repository: GishehRepository,
) : BuyEkranTicketUseCase {

	override suspend fun invoke(purchase: ReceiptInAppPurchase): Result<TicketPurchase> =
		repository.paymentInApp(purchase).fold(
			onSuccess = { response ->
				val body = response.body
				Result.success(
					TicketPurchase(
						title = body?.title,
						validityTime = body?.validityTime,
						expireTime = body?.expireTime,
						banner = body?.banner,
						prince = body?.prince,
						orderId = body?.orderId,
						trackingCode = body?.trackingCode
					)
				)
			},
			onFailure = { throwable ->
				if (throwable is JalvatecException) {
					Result.failure(throwable)
				} else {
					// Other errors become a JalvatecException with code 0 and their message, empty
					// if null, so failures share one type.
					Result.failure(JalvatecException(throwable.message.orEmpty(), 0))
				}
			},
		)
}
