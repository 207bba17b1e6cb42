/*
 * Loads the next window of parts for one season and returns a copy of that season whose items are
 * rebuilt from scratch. The new items are whatever addLinksOrPlaceholder adds, then the fetched
 * parts, with episodes renumbered by position and flagged playing when their contentId matches.
 */
package com.jalvatec.kmp.productkids.domain.useCase.impl

import com.jalvatec.kmp.network.exception.JalvatecException
import app.content.paging.PagedContentLoader
import app.kids.season.ValbeNixItem
import app.kids.season.ValbeNixItemEpisode
import app.kids.season.ValbeNixSeason
import app.serial.addLinksOrPlaceholder
import app.serial.toSerialPartModel
import kidsusecase.GetKidsSerialBySeasonUseCase

class GetKidsSerialByBySeasonUseCaseImpl(
    private val service: PagedContentLoader,
) : GetKidsSerialBySeasonUseCase {

    override suspend fun invoke(
        motherContentId: String,
        contentId: String,
        seasonIndex: Int,
        pageSize: Int,
        seasonModel: ValbeNixSeason,
    ): Result<ValbeNixSeason> {

        // Only episodes are counted, so non-episode items in the season do not change the size
        // passed to fetchPageWindow.
        val size = seasonModel.seasonItems.filterIsInstance<ValbeNixItemEpisode>().size

        // Failures are always reported as JalvatecException
        val response = service.fetchPageWindow(motherContentId, seasonIndex, size, pageSize).getOrElse { e ->
            return Result.failure(e as? JalvatecException ?: JalvatecException(e.message ?: "", 0))
        }

        val item = response.body?.content?.firstOrNull()

        val itemList = mutableListOf<ValbeNixItem>()

        seasonModel.addLinksOrPlaceholder(itemList)

        // All parts of the first item are added without filtering by season. With no item, only
        // addLinksOrPlaceholder's output remains and the season is marked as ended.
        item?.serialParts?.forEach {
            // Uses the model's own seasonIndex, not the seasonIndex parameter.
            val model = it.toSerialPartModel(seasonModel.seasonIndex)
            itemList.add(model)
        }

        val mutatedItemList = itemList.mapIndexed { index, item ->
            when (item) {
                is ValbeNixItemEpisode -> item.copy(
                    isPlaying = contentId == item.contentId,
                    seasonIndex = index,
                )
                else -> item
            }
        }

        // Pagination ends once the last fetched part is episode 1
        val newSeasonModel = seasonModel.copy(isEndOfPagination = (item?.serialParts?.lastOrNull()?.episodeNumber ?: 1) == 1, seasonItems = mutatedItemList)

        return Result.success(newSeasonModel)
    }
}
