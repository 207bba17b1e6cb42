/*
 * Contract for loading ticket pricing and discount details for the given parameters.
 */
package com.jalvatec.kmp.player_business.gisheh.domain.usecase

import app.ticket.TicketDetailParams
import app.ticket.TicketDetailResult

interface GetTicketDetailUseCase {
	suspend operator fun invoke(params: TicketDetailParams): Result<TicketDetailResult>
}
