/*
 * Immutable ticket detail screen state, with a discount status that has its own loading flag apart
 * from the detail load.
 */
package app.viewstate

import app.ticket.TicketDetail
import co.cytadex.base.enum_.ViewStatus

data class TicketDetailViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val ticketDetail: TicketDetail? = null,
    val message: String? = null,
    val hasActiveDiscount: Boolean = false,
    val isDiscountLoading: Boolean = false,
)
