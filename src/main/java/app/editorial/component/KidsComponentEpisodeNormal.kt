/*
 * Has the same fields as the large episode variant, yet data-class equality never treats instances
 * of the two types as equal.
 */
package app.editorial.component

data class KidsComponentEpisodeNormal(
   val editorialEpisodes: List<EditorialEpisode>,
   val showAllUri: String?,
   override val componentId: String,
   val label: String
) : KidsComponent(componentId)
