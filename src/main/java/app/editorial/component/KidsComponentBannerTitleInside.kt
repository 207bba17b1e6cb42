/*
 * Holds banners and a label, but only componentId is passed to KidsComponent.
 */
package app.editorial.component

data class KidsComponentBannerTitleInside(
   val banners: List<Banner>,
   override val componentId: String,
   val label: String
) : KidsComponent(componentId)
