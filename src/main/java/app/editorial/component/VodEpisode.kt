/*
 * Describes one episode: id, image and title are required, while season, part and event data may
 * be null.
 */
package app.editorial.component

import app.cardevent.CardEventData

data class VodEpisode(
    val contentId: String,
    val imagePath: String,
    val title: String,
    val serialPart: Int?,
    val serialSeason: Int?,
    val cardEventData: CardEventData?
)
