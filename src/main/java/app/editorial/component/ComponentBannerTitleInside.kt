/*
 * Holds banners and a nullable isCollection flag, passing componentId and label to Component.
 */
package app.editorial.component

data class ComponentBannerTitleInside(
   val banners: List<Banner>,
   override val componentId: String,
   val label: String,
   val isCollection: Boolean?
) : Component(componentId, label)
