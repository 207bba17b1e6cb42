/*
 * Defines a kids banner row with no banner type field.
 */
package app.editorial.component

data class KidsComponentBannerLarge(
    val banners: List<Banner>,
    val showAllUri: String?,
    override val componentId: String,
    val label: String
) : KidsComponent(componentId)
