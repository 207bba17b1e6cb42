package showmore

import app.editorial.component.EditorialEpisode
import app.editorial.component.VodEpisode
import app.cardevent.CardEventData

/** What a row's "show more" hands on: the row's title, its item count where known, and its size ("normal"). */
data class ShowMoreInfo(
    val title: String?,
    val count: Int?,
    val type: String?,
)

private fun CardEventData?.toShowMoreInfo() = this?.let { ShowMoreInfo(it.rowTitle, null, it.rowSize) }

/** The row a card stands in, as its card event data names it. */
val EditorialEpisode.showMoreInfo: ShowMoreInfo? get() = cardEventData.toShowMoreInfo()

val VodEpisode.showMoreInfo: ShowMoreInfo? get() = cardEventData.toShowMoreInfo()
