/*
 * Holds editorial episodes and a nullable showAllUri, and the label stays here rather than going
 * to KidsComponent.
 */
package app.editorial.component

data class KidsComponentEpisodeLarge(
   val editorialEpisodes: List<EditorialEpisode>,
   val showAllUri: String?,
   override val componentId: String,
   val label: String
) : KidsComponent(componentId)
