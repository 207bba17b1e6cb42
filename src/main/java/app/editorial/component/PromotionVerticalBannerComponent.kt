/*
 * Immutable editorial component for vertical promotion banners: a banner list and tags, plus
 * nullable background image, logo, description and show-all link. Label and componentId also go to
 * Component.
 */
package app.editorial.component

data class PromotionVerticalBannerComponent(
    override val componentId: String,
    val label: String,
    val backgroundImage: String?,
    val logoUrl: String?,
    val description: String?,
    val banners: List<Banner>,
    val tags: List<String>,
    val showAllUri: String?,
) : Component(
    label = label,
    componentId = componentId,
    ) {
    /**
     * Prints banners first, although it is declared sixth, under a different class name.
     */
    override fun toString(): String {
        return "ComponentPromotionVerticalBannerWithBackground(banners=$banners, componentId=$componentId, label=$label, backgroundImage=$backgroundImage, logoUrl=$logoUrl, description=$description, tags=$tags, showAllUri=$showAllUri)"
    }
}
