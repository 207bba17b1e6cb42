/*
 * Fetches a serial and builds a Serial from the first content entry: its season list plus one
 * SerialProduct per episode. Each episode is mapped from its DTO with empty-string defaults, then
 * enriched by three chained copies. Those copies derive display text from the already formatted
 * season, part and duration labels, so the labels must be set before the copies run. handle
 * forwards to invoke for the RequestHandler role.
 */
package com.jalvatec.kmp.product.domain.useCase

import com.jalvatec.kmp.productcommon.data.model.serial.SerialPartDto
import formatting.DisplayFormatter
import mapper.formatPartLabel
import mapper.formatSeasonLabel
import mapper.joinWithDots
import app.movie.model.Serial
import app.movie.model.SerialProduct
import repository.ProductRepository
import request.SerialRequest
import productusecase.GetSerialUseCase
import product.RequestHandler

class GetSerialUseCaseImpl(
    private val productRepository: ProductRepository
) : GetSerialUseCase, RequestHandler {
    override suspend fun handle(key: SerialRequest) = invoke(key)

    override suspend fun invoke(request: SerialRequest): Result<Serial> {
        val result = productRepository.getSerial(
            request = request
        )
        // A repository failure is returned with its original exception.
        result.exceptionOrNull()?.let { return Result.failure(it) }
        val data = result.getOrThrow().body
        // A null body or an empty content list becomes a failure instead of an empty Serial.
        val kandoo = data?.content?.firstOrNull() ?: return Result.failure(Exception("Data is null"))

        return Result.success(
            Serial(
                seasonExist = kandoo.seasons?.toList() ?: emptyList(),
                episodes = kandoo.serialParts?.map { it: SerialPartDto ->
                    SerialProduct(
                        contentId = it.contentId ?: "",
                        alias = it.alias ?: "",
                        title = it.persianTitle ?: "",
                        serialSpecialTitle = it.specialTitle,
                        specialImagePart = DisplayFormatter.imageUrl(it.media?.specialImagePart ?: it.media?.horizontalSmallPoster) ?: "",
                        readableDuration = DisplayFormatter.formatDuration(it.duration),
                        readableSeason = it.season?.let { formatSeasonLabel(it) } ?: "",
                        readablePart = it.episode?.let { formatPartLabel(it) } ?: "",
                        nextContentId = it.next?.contentId,
                        contentToken = it.contentToken,
                        viewCount = it.viewCount?.let { DisplayFormatter.formatCount(it, null) } ?: ""
                    ).let {
                        // Combines the season, part and duration labels set in the constructor
                        // step above.
                        it.copy(
                            serialInformation = joinWithDots(
                                false,
                                it.readableSeason,
                                it.readablePart,
                                it.readableDuration
                            )
                        )
                    }.let {
                        // Empty season and part labels still produce "." as the title.
                        it.copy(
                            serialTitle = "${it.readableSeason}.${it.readablePart}"
                        )
                    }.let {
                        // For title T, season S and part P, this yields «T، S P».
                        it.copy(
                            shareTitle = buildString {
                                append("«")
                                append(it.title)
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
