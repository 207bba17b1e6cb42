/*
 * Holds banners with nullable showAllUri and isCollection, passing componentId and label to
 * Component.
 */
package app.editorial.component

data class ComponentBannerLarge(
   val banners: List<Banner>,
   override val componentId: String,
   val label: String,
   val showAllUri: String?,
   val isCollection: Boolean?
) : Component(componentId, label)
