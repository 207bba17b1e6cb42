/*
 * Episode record that can also stand for a clip through isClip, which defaults to false.
 */
package app.tv.model

data class Episode2(
    val episodeId: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val readableDuration: String = "",
    val viewCountText: String? = null,
    val publishedAgoText: String? = null,
    val isClip: Boolean = false
) {
    /**
     * Prints the class name as Episode and lists all seven properties in declaration order.
     */
    override fun toString(): String =
        "Episode(episodeId=$episodeId, title=$title, imageUrl=$imageUrl, readableDuration=$readableDuration, " +
            "viewCountText=$viewCountText, publishedAgoText=$publishedAgoText, isClip=$isClip)"
}
