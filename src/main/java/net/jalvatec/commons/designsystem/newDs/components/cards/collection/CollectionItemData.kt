/*
 * Holds the id, optional image URL, placeholder and title of one collection card.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.collection

data class CollectionItemData(
    val id: String,
    val imageUrl: String?,
    val placeHolder: String? = null,
    val title: String? = null,
)
