/*
 * Holds nullable price, discount and display fields for a ticket; only isDiscountApplied must be
 * given.
 */
package app.ticket

data class TicketDetail(
  val title: String?,
  val originalPrice: String?,
  val discountAmount: String?,
  val taxAmount: String?,
  val priceAfterTax: String?,
  val ticketValidityTimePerMinute: Int?,
  val discountCodeStatus: String?,
  val posterUrl: String?,
  val discountToken: String?,
  val description: List<String>?,
  val isDiscountApplied: Boolean,
)
