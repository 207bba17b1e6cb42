package productmodel

/** A product row's card (ProductComposablesKt's ProductHeader): the fields the card reads. */
data class ProductItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String?,
    val badge: String?,
    val rating: Float?,
)
