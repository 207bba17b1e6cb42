/*
 * Holds the nullable fields of a ticket purchase, including orderId, trackingCode and expireTime.
 */
package app.ticket

data class TicketPurchase(
  val title: String?,
  val validityTime: Int?,
  val expireTime: Long?,
  val banner: String?,
  val prince: String?,
  val orderId: String?,
  val trackingCode: String?,
)
