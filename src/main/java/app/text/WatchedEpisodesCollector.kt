/*
 * Collects each new watched-videos list and re-emits the held editorial content result with its
 * watched-videos rows brought up to date. A failed source result is forwarded unchanged on every
 * emission.
 */
package app.text

import app.cardevent.CardEventData
import app.editorial.component.ComponentWatchedVideos
import app.editorial.component.EditorialContent
import app.myvideos.model.WatchedVideos
import kotlin.Result
import kotlinx.coroutines.flow.FlowCollector

class WatchedEpisodesCollector<T>(
    private val source: Result<EditorialContent>,
    private val downstream: FlowCollector<Result<EditorialContent>>,
) : FlowCollector<List<WatchedVideos>> {

    override suspend fun emit(value: List<WatchedVideos>) {
        val episodes = value

        val updated = if (source.isSuccess) {
            val content = source.getOrThrow()
            // Other components pass through unchanged. A watched-videos row is dropped when the
            // list is empty; otherwise each video gets the row's label and number with rowSize
            // "NORMAL". Null components stay null.
            val newComponents = content.components?.mapNotNull { component ->
                if (component is ComponentWatchedVideos) {
                    if (episodes.isEmpty()) {
                        null
                    } else {
                        val cardEventForSection = CardEventData(
                            rowTitle = component.label,
                            rowNumber = component.rowNumber,
                            rowSize = "NORMAL"
                        )
                        val updatedEpisodes = episodes.map { it.withCardEventData(cardEventForSection) }
                        component.copy(watchedVideos = updatedEpisodes)
                    }
                } else {
                    component
                }
            }
            // The content is rebuilt field by field, so only the components differ from the
            // source.
            Result.success(
                EditorialContent(
                    nameFa = content.nameFa,
                    nameEn = content.nameEn,
                    pages = content.pages,
                    components = newComponents,
                    spaceMenus = content.spaceMenus,
                    allSpaceMenus = content.allSpaceMenus,
                    logicId = content.logicId,
                    logicSectionTitle = content.logicSectionTitle
                )
            )
        } else {
            source
        }

        downstream.emit(updated)
    }
}
