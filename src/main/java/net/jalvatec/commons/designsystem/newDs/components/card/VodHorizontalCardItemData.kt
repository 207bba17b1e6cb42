/*
 * Immutable inputs for one horizontal video-on-demand card: identifier, image, texts and
 * accessibility description.
 */
package net.jalvatec.commons.designsystem.newDs.components.card

data class VodHorizontalCardItemData(
    val id: String,
    val imageUrl: String?,
    val titleText: String,
    val subtitleText: String?,
    val placeholderResId: Int? = null,
    val contentDescription: String,
)
