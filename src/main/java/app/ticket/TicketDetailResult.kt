/*
 * Carries an optional TicketDetail alongside an optional message; either may be null.
 */
package app.ticket

data class TicketDetailResult(
  val ticketDetail: TicketDetail?,
  val message: String?,
)
