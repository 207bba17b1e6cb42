package app.editorial.component

/**
 * Has the same fields as ComponentVodEpisodeNormal, so data-class equality tells them apart by
 * class alone.
 */
data class ComponentVodEpisodeLarge(
    val vodEpisodes: List<VODEpisode>,
    val showAllUri: String?,
    override val componentId: String,
    override val label: String,
) : Component(componentId, label)
