package com.jalvatec.kmp.product.domain.useCase

import com.jalvatec.kmp.productcommon.data.model.serial.SerialPartDto
import formatter.DisplayFormatter
import mapper.ContentMapper
import app.movie.model.Serial
import app.movie.model.SerialProduct
import productrepository.ProductRepository
import productrequest.SerialRequest
import productusecase.GetSerialUseCase

/**
 * Maps the first serial content entry into its seasons and episode parts.
 */
class GetSerialUseCaseImpl(
    private val productRepository: ProductRepository
) : GetSerialUseCase {
    override suspend fun invoke(request: SerialRequest): Result<Serial> {
        val result = productRepository.fetchSerial(
            request = request
        )
        result.exceptionOrNull()?.let { return Result.failure(it) }
        val data = result.getOrThrow().body
        // A missing first content entry is a failure, while missing seasons or parts only give
        // empty lists.
        val kandoo = data?.content?.firstOrNull() ?: return Result.failure(Exception("Data is null"))

        // Each part's image prefers the special part image over the small horizontal poster. A
        // null season, episode or view count becomes an empty string.
        return Result.success(
            Serial(
                seasons = kandoo.seasons?.toList() ?: emptyList(),
                serialParts = kandoo.serialParts?.map { it: SerialPartDto ->
                    SerialProduct(
                        contentId = it.contentId ?: "",
                        alias = it.alias ?: "",
                        productTitle = it.persianTitle ?: "",
                        title = it.specialTitle,
                        image = DisplayFormatter.formatPoster(it.media?.specialImagePart ?: it.media?.horizontalSmallPoster),
                        duration = DisplayFormatter.formatDuration(it.duration),
                        readableSeason = it.season?.let { ContentMapper.formatSeasonLabel(it) } ?: "",
                        readablePart = it.episode?.let { ContentMapper.formatPartLabel(it) } ?: "",
                        nextContentId = it.next?.contentId,
                        contentToken = it.contentToken,
                        viewCount = it.viewCount?.let { DisplayFormatter.formatViewCount(it, null) } ?: ""
                    ).let {
                        // metaTitle is built from the season, part and duration already formatted
                        // by the constructor above, so it must come after it.
                        it.copy(
                            metaTitle = ContentMapper.joinItems(
                                false,
                                it.readableSeason,
                                it.readablePart,
                                it.duration
                            )
                        )
                    }.let {
                        // Season and part are joined with a dot; when both are empty the result is
                        // just ".".
                        it.copy(
                            serialTitle = "${it.readableSeason}.${it.readablePart}"
                        )
                    }.let {
                        // The share title wraps title, season and part in guillemets. Separators
                        // stay even when season or part is empty.
                        it.copy(
                            shareTitle = buildString {
                                append("«")
                                append(it.productTitle)
                                append("، ")
                                append(it.readableSeason)
                                append(" ")
                                append(it.readablePart)
                                append("»")
                            }
                        )
                    }
                } ?: emptyList(),
            )
        )
    }

}
