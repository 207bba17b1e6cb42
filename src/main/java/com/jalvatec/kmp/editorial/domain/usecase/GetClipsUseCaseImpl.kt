/*
 * Turns the clips of one editorial component into episode items delivered as a flow. It fetches
 * the clips once through the paging repository, maps each clip with the Persian date formatter,
 * and emits a single Result: a list on success or a JalvatecException on failure.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import app.datetime.PersianDateFormatter
import com.jalvatec.kmp.network.exception.JalvatecException
import editorial.EditorialPagingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.text.HeroSectionMapper
import app.editorial.component.EditorialEpisode

class GetClipsUseCaseImpl(
    private val api: EditorialPagingRepository,
    private val dateTimeUtils: PersianDateFormatter,
) {

    operator fun invoke(componentId: String): Flow<Result<List<EditorialEpisode?>?>> = flow {
        val response = api.getClips(componentId)
        val exception = response.exceptionOrNull()
        if (exception == null) {
            // No exception means the Result is a success, so getOrNull returns the response here;
            // a null body or clip list yields a null list, which is still emitted as a success.
            val clips = response.getOrNull()!!.body?.clips?.map { clip ->
                HeroSectionMapper.toEpisodeItem(
                    clip,
                    dateFormatter = dateTimeUtils
                )
            }
            emit(Result.success(value = clips))
        } else {
            // Errors that are not a JalvatecException are wrapped with httpStatus 0.
            emit(
                Result.failure(
                    exception = exception as? JalvatecException ?: JalvatecException(
                        errorMessage = exception.message.orEmpty(),
                        statusCode = 0
                    )
                )
            )
        }
    }
}
