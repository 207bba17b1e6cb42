/*
 * Immutable editorial component for horizontal promotion banners: a banner list, tags and a size,
 * plus nullable background image, logo, description and show-all link. Its label and componentId
 * are also passed up to the Component base.
 */
package app.editorial.component

import com.jalvatec.kmp.editorial.data.model.enums.EditorialComponentSizeEnum

data class PromotionHorizontalBannerComponent(
    val banners: List<Banner>,
    override val componentId: String,
    val label: String,
    val backgroundImage: String?,
    val logoUrl: String?,
    val description: String?,
    val tags: List<String>,
    val showAllUri: String?,
    val bannerSize: EditorialComponentSizeEnum,
) : Component(
    label = label,
    componentId = componentId,
    ) {
    /**
     * Reports the name ComponentPromotionHorizontalBannerWithBackground in place of the class
     * name.
     */
    override fun toString(): String {
        return "ComponentPromotionHorizontalBannerWithBackground(banners=$banners, componentId=$componentId, label=$label, backgroundImage=$backgroundImage, logoUrl=$logoUrl, description=$description, tags=$tags, showAllUri=$showAllUri, bannerSize=$bannerSize)"
    }
}
