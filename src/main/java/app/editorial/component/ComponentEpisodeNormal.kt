/*
 * Has the same fields as ComponentEpisodeLarge, so only the class tells them apart in equality
 * checks and toString.
 */
package app.editorial.component

data class ComponentEpisodeNormal(
    val editorialEpisodes: List<EditorialEpisode>,
    val showAllUri: String?,
    override val componentId: String,
    val label: String
) : Component(componentId, label) {

    override fun toString(): String = "ComponentEpisodeNormal(editorialEpisodes=$editorialEpisodes, showAllUri=$showAllUri, componentId=$componentId, label=$label)"
}
