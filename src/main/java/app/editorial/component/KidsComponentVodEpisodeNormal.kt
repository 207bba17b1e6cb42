/*
 * Has the same fields as KidsComponentVodEpisodeLarge, and likewise passes only componentId to
 * KidsComponent.
 */
package app.editorial.component

data class KidsComponentVodEpisodeNormal(
    val vodEpisodes: List<VodEpisode>,
    val showAllUri: String?,
    override val componentId: String,
    val label: String
) : KidsComponent(componentId) {

    override fun toString(): String = "KidsComponentVodEpisodeNormal(vodEpisodes=$vodEpisodes, showAllUri=$showAllUri, componentId=$componentId, label=$label)"
}
