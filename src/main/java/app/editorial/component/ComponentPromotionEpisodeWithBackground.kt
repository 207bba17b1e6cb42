/*
 * Groups episodes with a background image, logo, description and tags for a promotion component.
 */
package app.editorial.component

/**
 * episodes has no element type, so its items read as Any?.
 */
data class ComponentPromotionEpisodeWithBackground(
    override val componentId: String,
    val label: String,
    val episodes: ArrayList<*>,
    val backgroundImage: String?,
    val logoUrl: String?,
    val description: String?,
    val tags: List<String>,
    val showAllUri: String?
) : Component(componentId, label)
