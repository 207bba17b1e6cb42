package net.jalvatec.commons.designsystem.newDs.components.banner.card.item

import androidx.annotation.DrawableRes

/**
 * Data class for banner card item customization.
 */
data class BannerCardItemData(
    val id: String,
    val imageUrl: String?,
    val titleText: String,
    val subtitleText: String,
    @param:DrawableRes val placeholderResId: Int? = null,
    val tagText: String? = null,
    val contentDescription: String
)
