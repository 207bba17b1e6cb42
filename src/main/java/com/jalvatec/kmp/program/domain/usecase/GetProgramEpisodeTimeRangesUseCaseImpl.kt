package com.jalvatec.kmp.program.domain.usecase

import app.tv.model.ProgramEpisodeTimeRange
import app.tv.model.ProgramEpisodeTimeRanges
import app.program.remote.ProgramRemoteSource
import kotlin.coroutines.cancellation.CancellationException

internal class GetProgramEpisodeTimeRangesUseCaseImpl(
    private val api: ProgramRemoteSource,
) : GetProgramEpisodeTimeRangesUseCase {

    override suspend fun invoke(
        programId: String,
        from: String?,
        to: String?,
    ): Result<ProgramEpisodeTimeRanges> {
        // Both bounds of the range must be given, or neither
        if ((from == null) != (to == null)) {
            return Result.failure(
                IllegalArgumentException(
                    "زمان شروع و پایان بازه باید با هم مشخص شوند",
                ),
            )
        }

        // The catch also covers exceptions thrown directly by the fetch call, so every error
        // other than cancellation reaches the caller as a failed Result.
        return try {
            // mapCatching turns the throw on a missing body into a failed Result, so it does not
            // escape to the caller.
            api.fetchProgramInfo(
                id = programId,
                from = from,
                to = to,
            ).mapCatching { response ->
                val payload = response.body
                    ?: throw IllegalArgumentException("بازه\u200cهای زمانی قسمت\u200cها دریافت نشد")

                ProgramEpisodeTimeRanges(
                    resolution = payload.resolution,
                    timeRanges = ArrayList(payload.timeRanges.map { range ->
                        ProgramEpisodeTimeRange(
                            start = range.start,
                            end = range.end,
                        )
                    }),
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
