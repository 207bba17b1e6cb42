/*
 * Header data for a collection carousel: title, optional show-all text and click handler.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.collection

data class CollectionHeadlineData(
    val title: String,
    val showAllText: String? = null,
    val onShowAllClick: () -> Unit = {}
)
