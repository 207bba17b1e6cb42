/*
 * Requires contentToken; discountCode, appUserId and channel may be null.
 */
package app.ticket

data class TicketDetailParams(
  val contentToken: String,
  val discountCode: String?,
  val appUserId: String?,
  val channel: String?,
)
