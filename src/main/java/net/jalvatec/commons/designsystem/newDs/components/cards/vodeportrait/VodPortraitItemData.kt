/*
 * Describes one portrait card; placeHolder is null when omitted.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

data class VodPortraitItemData(
    val id: String,
    val title: String,
    val imageUrl: String,
    val placeHolder: String? = null,
)
