/*
 * Pairs a content token with its validity flag and an optional validTime.
 */
package app.ticket

data class Ticket(
  val contentToken: String,
  val isValid: Boolean,
  val validTime: Long?,
)
