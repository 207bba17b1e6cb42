/*
 * Has the same fields as ComponentVodEpisodeLarge: episodes, a nullable show-all link, and an id
 * and label passed to Component.
 */
package app.editorial.component

data class ComponentVodEpisodeNormal(
    val vodEpisodes: List<VodEpisode>,
    val showAllUri: String?,
    override val componentId: String,
    val label: String,
) : Component(componentId, label)
