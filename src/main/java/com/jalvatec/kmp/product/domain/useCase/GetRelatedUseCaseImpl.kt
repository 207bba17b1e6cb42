/*
 * Loads items related to a content id and maps each response entry to a RelatedItem. load forwards
 * to invoke, so the class also serves as a TextLoader.
 */
package com.jalvatec.kmp.product.domain.useCase

import formatting.DisplayFormatter
import productrepository.NasehRepository
import productusecase.GetRelatedUseCase
import product.TextLoader
import related.RelatedItem

class GetRelatedUseCaseImpl(
    private val relatedRepository: NasehRepository
) : GetRelatedUseCase, TextLoader {
    override suspend fun load(key: String) = invoke(key)


    override suspend fun invoke(request: String): Result<List<RelatedItem>> {
        val result = relatedRepository.getRelated(
            id = request
        )
        // A failure is passed on with its original exception.
        result.exceptionOrNull()?.let { return Result.failure(it) }
        // A null body gives an empty list. Missing fields become empty strings, and contentID
        // fills both id and miniThumbnailId.
        return Result.success(
            result.getOrThrow().body?.map { it ->
                RelatedItem(
                    id = it.contentID ?: "",
                    title = it.persianTitle ?: "",
                    poster = DisplayFormatter.imageUrl(it.media?.verticalPoster) ?: "",
                    miniThumbnailId = it.contentID ?: "",
                    miniThumbnailUrl = DisplayFormatter.imageUrl(it.media?.horizontalSmallPoster) ?: "",
                )
            } ?: emptyList()
        )
    }
}
