/*
 * A Component holding VOD episodes and a nullable show-all link; its id and label go to Component.
 */
package app.editorial.component

data class ComponentVodEpisodeLarge(
    val vodEpisodes: List<VodEpisode>,
    val showAllUri: String?,
    override val componentId: String,
    val label: String,
) : Component(componentId, label)
