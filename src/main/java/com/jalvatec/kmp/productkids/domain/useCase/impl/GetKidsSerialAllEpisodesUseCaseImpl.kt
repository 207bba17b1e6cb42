/*
 * Fetches one page of a serial's parts and rebuilds, in a copy of the caller's season list, each
 * season the page covers. Parts come from the first content item of the response. A season is
 * rebuilt only when it has parts and a matching entry in the input. All other seasons, or the
 * whole list when no item came back, are returned unchanged.
 */
package com.jalvatec.kmp.productkids.domain.useCase.impl

import com.jalvatec.kmp.network.exception.JalvatecException
import app.content.paging.PagedContentLoader
import app.kids.season.ValbeNixItem
import app.kids.season.ValbeNixItemEpisode
import app.kids.season.ValbeNixSeason
import app.serial.addLinksOrPlaceholder
import app.serial.toSerialPartModel
import kidsusecase.GetKidsSerialAllEpisodesUseCase

class GetKidsSerialAllEpisodesUseCaseImpl(
    private val service: PagedContentLoader,
) : GetKidsSerialAllEpisodesUseCase {

    override suspend fun invoke(
        motherContentId: String,
        contentId: String,
        offset: Int,
        pageSize: Int,
        seasons: List<ValbeNixSeason>,
    ): Result<List<ValbeNixSeason>> {

        // Failures are always reported as JalvatecException
        val response = service.fetchPage(motherContentId, offset, pageSize).getOrElse { e ->
            return Result.failure(e as? JalvatecException ?: JalvatecException(e.message ?: "", 0))
        }

        val item = response.body?.content?.firstOrNull()

        val seasonsList = seasons.toMutableList()

        item?.let { content ->

            content.seasons?.sorted()?.forEach { season ->

                val seasonParts = content.serialParts?.filter { part ->
                    part.seasonNumber == season
                }

                // The sorted position doubles as the index into seasonsList. For seasons [3, 1,
                // 2], season 3 gets index 2, so the input list lines up with ascending season
                // numbers.
                val seasonIndex = content.seasons.sorted().indexOf(season)

                val seasonInMap = seasons.find { seasonMap ->
                    seasonMap.seasonNumber == season
                }

                if (!seasonParts.isNullOrEmpty() && seasonInMap != null) {

                    val itemList = mutableListOf<ValbeNixItem>()

                    // Called on the empty list first, so anything it adds comes before the fetched
                    // parts.
                    seasonInMap.addLinksOrPlaceholder(itemList)

                    seasonParts.forEach { part ->
                        val model = part.toSerialPartModel(seasonIndex)
                        itemList.add(model)
                    }

                    // seasonIndex becomes the position in the combined list, counting non-episode
                    // items: one leading item plus two episodes gives the episodes 1 and 2.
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
                    seasonsList[seasonIndex] = seasonsList[seasonIndex].copy(
                        isEndOfPagination = (seasonParts.lastOrNull()?.episodeNumber ?: 1) == 1,
                        seasonItems = mutatedItemList,
                    )
                }
            }
        }

        return Result.success(seasonsList)
    }
}
