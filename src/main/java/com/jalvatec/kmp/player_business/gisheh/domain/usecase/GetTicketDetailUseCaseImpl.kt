/*
 * Builds a TicketDetailRequest from the caller's params, fetches it through
 * GishehRepository.getTicketDetail and maps the response into a TicketDetailResult. Price fields
 * pass through toPersianCount and the poster through mapToMediaUrl before reaching TicketDetail,
 * and the server message travels beside it. Failures come back as JalvatecException, with other
 * errors wrapped using code 0.
 */
package com.jalvatec.kmp.player_business.gisheh.domain.usecase

import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.player_business.gisheh.data.model.request.TicketDetailRequest
import format.toPersianCount
import media.mapToMediaUrl
import repository.GishehRepository
import app.ticket.TicketDetail
import app.ticket.TicketDetailParams
import app.ticket.TicketDetailResult

class GetTicketDetailUseCaseImpl(
	private val repository: GishehRepository,
) : GetTicketDetailUseCase {

	override suspend fun invoke(params: TicketDetailParams): Result<TicketDetailResult> {
		val request = TicketDetailRequest(
			contentToken = params.contentToken,
			discountCode = params.discountCode,
			channel = params.channel,
			appUserId = params.appUserId
		)
		// A null body still yields success, with ticketDetail null and only the response message
		// set.
		return repository.getTicketDetail(request).fold(
			onSuccess = { baseResponse ->
				val detailDto = baseResponse.body
				val detail = detailDto?.let { body ->
					val discountCodeStatus = body.discountCodeStatus
					val cafeToken = body.cafeBazaarDiscountToken
					// A discount counts as applied only when both the status and the discount
					// token are non-blank, so a status of "ok" with an empty token gives false.
					// The status text itself is never inspected.
					val isDiscountValid = !discountCodeStatus.isNullOrBlank() &&
						!cafeToken.isNullOrBlank()
					TicketDetail(
						title = body.title,
						originalPrice = body.originalPrice.toPersianCount(),
						discountAmount = body.discountAmount.toPersianCount(),
						taxAmount = body.taxAmount.toPersianCount(),
						priceAfterTax = body.priceAfterTax.toPersianCount(),
						ticketValidityTimePerMinute = body.ticketValidityTimePerMinute,
						discountCodeStatus = body.discountCodeStatus,
						posterUrl = body.posterUrl.mapToMediaUrl(),
						discountToken = body.cafeBazaarDiscountToken,
						description = body.description,
						isDiscountApplied = isDiscountValid
					)
				}
				Result.success(
					TicketDetailResult(
						ticketDetail = detail,
						message = baseResponse.message
					)
				)
			},
			onFailure = { throwable ->
				val jalvatecException: JalvatecException =
					if (throwable is JalvatecException) {
						throwable
					} else {
						// Other errors become a JalvatecException with code 0 and the original
						// message, or an empty one.
						JalvatecException(throwable.message.orEmpty(), 0)
					}
				Result.failure(jalvatecException)
			},
		)
	}
}
