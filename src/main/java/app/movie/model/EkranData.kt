/*
 * Holds owners, ticket time and price, and toman amounts kept as strings; every field is nullable.
 */
package app.movie.model

data class EkranData(
    val ekranOwners: List<EkranOwner>?,
    val ticketTime: Int?,
    val ticketPriceInToman: String?,
    val ticketPrice: Int?,
    val taxInToman: String?,
    val payableAmountInToman: String?
)
