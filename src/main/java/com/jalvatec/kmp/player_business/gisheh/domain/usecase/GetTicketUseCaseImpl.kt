package com.jalvatec.kmp.player_business.gisheh.domain.usecase

import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.player_business.gisheh.data.model.TicketDTO
import repository.GishehRepository
import app.ticket.Ticket

class GetTicketUseCaseImpl(
	private val repository: GishehRepository,
) : GetTicketUseCase {

	override suspend fun invoke(contentToken: String?): Result<Ticket> {
		// Validate input parameters before making API call
		return if (contentToken.isNullOrEmpty()) {
			Result.failure(
				JalvatecException("محتوای مورد نظر یافت نشد!", 0)
			)
		} else {
			// Fetch ticket from repository and transform response
			repository.getTicket(contentToken).fold(
				onSuccess = { ticketDTO ->
					val body: TicketDTO? = ticketDTO.body
					val token = body?.contentToken
					val validityTime = body?.validityTime
					val isValid = body?.validStatus ?: false
					// Ensure ticket has a content token and a valid status
					if (token.isNullOrEmpty() || !isValid) {
						// A missing body, an empty token, or a false or null validStatus all give
						// this same failure.
						Result.failure(
							JalvatecException("بلیت برای این کاربر وجود ندارد!", 0)
						)
					} else {
						// Ticket validation successful
						Result.success(Ticket(token, isValid, validityTime))
					}
				},
				onFailure = { throwable ->
					// Handle repository communication errors
					if (throwable is JalvatecException) {
						Result.failure(throwable)
					} else {
						// Non-Jalvatec errors are wrapped with code 0, so callers see one
						// exception type.
						Result.failure(JalvatecException(throwable.message.orEmpty(), 0))
					}
				},
			)
		}
	}
}
