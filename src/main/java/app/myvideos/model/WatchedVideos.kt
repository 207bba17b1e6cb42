/*
 * Holds one content card's display strings, progress value, optional season-episode label, card
 * event data and age limit; withCardEventData swaps only the event data.
 */
package app.myvideos.model

import app.cardevent.CardEventData

data class WatchedVideos(
    val contentId: String,
    val title: String,
    val poster: String,
    val duration: String,
    val remainingTime: String,
    val seasonEpisode: String?,
    val progress: Float,
    val cardEventData: CardEventData?,
    val ageLimit: Int?
) {
    /**
     * Returns a copy with [cardEventData] replaced.
     */
    fun withCardEventData(data: CardEventData?) = copy(cardEventData = data)
}
