package com.jalvatec.kmp.player_business.gisheh.domain.usecase

import app.ticket.Ticket

/**
 * Ticket Retrieval Use Case
 * Fetches the ticket of a content for the current user
 */
interface GetTicketUseCase {
	/**
	 * A null or empty token fails without a repository call.
	 */
	suspend operator fun invoke(contentToken: String?): Result<Ticket>
}
