/*
 * Fetches related items for a content id and turns each one into a non-serial product episode
 * item. The items form a single related section whose pagination is marked finished. A repository
 * failure is returned unchanged. A null body gives a section holding only the title entry.
 */
package com.jalvatec.kmp.productkids.domain.useCase.impl

import app.kids.season.ValbeNixItem
import app.kids.season.ValbeNixItemEpisode
import app.kids.season.ValbeNixItemTitle
import app.kids.season.ValbeNixRelated
import formatting.DisplayFormatter
import kidsusecase.GetKidsRelatedUseCase
import productrepository.NasehRepository

class GetKidsRelatedUseCaseImpl(
    private val dataSource: NasehRepository
) : GetKidsRelatedUseCase {


    override suspend fun invoke(contentId: String): Result<ValbeNixRelated> {
        // On failure this returns at once with the same exception and skips the mapping.
        val response = dataSource.getRelated(contentId).getOrElse { return Result.failure(it) }

        // A missing id or title falls back to an empty string, and all indexes are zero because
        // these items belong to no season.
        val relatedItems: MutableList<ValbeNixItem> = (response.body?.map {
            ValbeNixItemEpisode(
                contentId = it.contentID ?: "",
                title = it.persianTitle ?: "",
                subtitle = "",
                image = DisplayFormatter.imageUrl(it.media?.horizontalSmallPoster).orEmpty(),
                isProduct = true,
                isSerial = false,
                isPlaying = false,
                seasonIndex = 0,
                episodeIndex = 0,
                seasonPosition = 0
            )
        } ?: emptyList()).toMutableList()


        val related = ValbeNixRelated(
            title = "",
            endOfPagination = true,
            relatedItems = relatedItems
        )

        // The section title always heads the list, even when it has no items
        relatedItems.add(0, ValbeNixItemTitle("فیلم\u200cهای پیشنهادی"))

        return Result.success(related)
    }
}
