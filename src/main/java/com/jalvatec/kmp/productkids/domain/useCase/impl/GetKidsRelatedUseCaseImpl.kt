package com.jalvatec.kmp.productkids.domain.useCase.impl

import app.kids.season.ValbeNixItem
import app.kids.season.ValbeNixItemEpisode
import app.kids.season.ValbeNixItemTitle
import app.kids.season.ValbeNixRelated
import repository.NasehRepository
import usecases.GetKidsRelatedUseCase
import uz.e_2

class GetKidsRelatedUseCaseImpl(
    private val dataSource: NasehRepository
) : GetKidsRelatedUseCase {


    override suspend fun invoke(contentId: String): Result<ValbeNixRelated> {
        // A repository failure is passed on unchanged.
        val response = dataSource.getRelatedContents(contentId).getOrElse { return Result.failure(it) }

        // A missing body gives an empty list. It must be mutable so the title can go in front.
        val relatedItems: MutableList<ValbeNixItem> = (response.body?.map {
            ValbeNixItemEpisode(
                contentId = it.contentID ?: "",
                title = it.persianTitle ?: "",
                subtitle = "",
                image = e_2.j(it.media?.horizontalSmallPoster),
                isProduct = true,
                isSerial = false,
                isLocked = false,
                seasonIndex = 0,
                episodeIndex = 0,
                sortOrder = 0
            )
        } ?: emptyList()).toMutableList()


        // One call with no page arguments returns every related item, so pagination is already
        // complete.
        val related = ValbeNixRelated(
            title = "",
            endOfPagination = true,
            relatedItems = relatedItems
        )

        // The section title always heads the list, even when it has no items
        related.relatedItems.add(0, ValbeNixItemTitle("فیلم\u200cهای پیشنهادی"))

        return Result.success(related)
    }
}
