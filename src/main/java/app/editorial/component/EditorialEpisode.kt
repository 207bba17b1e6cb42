/*
 * Holds one episode card's display data. Only readableDuration is non-null; seven fields have no
 * default and must be passed, while the other seven default to null.
 */
package app.editorial.component

import app.cardevent.CardEventData

data class EditorialEpisode(
    val episodeId: String?,
    val imageUrl: String?,
    val title: String?,
    val showTime: String? = null,
    val readableDuration: String,
    val viewCount: String?,
    val programTitle: String? = null,
    val startedAtAgoText: String?,
    val isClip: Boolean?,
    val cardEventData: CardEventData? = null,
    val startedAt: Long? = null,
    val importantMomentLabel: String? =null,
    val importantMomentTitle: String? =null,
    val importantMomentEnglishTitle: String? =null,
) {
}
