package app.kids.season

/**
 * equals stays generated over all three fields, so it agrees with the custom hashCode.
 */
data class ValbeNixRelated(
    val title: String,
    val relatedItems: List<ValbeNixItem>,
    val endOfPagination: Boolean
) : CollectionEntry() {

    // Hash and text list endOfPagination before relatedItems, unlike the constructor order
    override fun hashCode(): Int =
        (title.hashCode() * 31 + endOfPagination.hashCode()) * 31 + relatedItems.hashCode()

    override fun toString(): String =
        "ValbeNixRelated(title=$title, endOfPagination=$endOfPagination, relatedItems=$relatedItems)"
}
