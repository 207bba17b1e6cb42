/*
 * Carries what one MelneNia item shows: image, remaining time text, progress, title, and an
 * optional subtitle and placeholder.
 */
package net.jalvatec.commons.designsystem.newDs.components.melnenia.item

data class MelneNiaItemData(
    val id: String,
    val imageUrl: String,
    val remainingTime: String,
    val progress: Float,
    val titleText: String,
    val subtitleText: String?,
    val placeholderResId: Int? = null,
)
