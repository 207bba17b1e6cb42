/*
 * Immutable value for one circle banner entry, where image, title and placeholder may be absent.
 */
package net.jalvatec.commons.designsystem.newDs.components.banner.circle.item

data class BannerCircleItemData(
    val id: String,
    val imageUrl: String?,
    val titleText: String? = null,
    val placeholderResId: Int? = null,
    val contentDescription: String,
)
