package app.editorial.component

/**
 * Mirrors ComponentVodEpisodeLarge field for field. Equal values in the two classes still compare
 * unequal.
 */
data class ComponentVodEpisodeNormal(
    val vodEpisodes: List<VODEpisode>,
    val showAllUri: String?,
    override val componentId: String,
    override val label: String,
) : Component(componentId, label)
