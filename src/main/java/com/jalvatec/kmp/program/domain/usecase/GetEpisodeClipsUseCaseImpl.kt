/*
 * Loads one page of an episode's clips from the remote source at six per page, and converts each
 * returned clip through b_2.toClip with the formatter and the episode id.
 */
package com.jalvatec.kmp.program.domain.usecase

import app.datetime.PersianDateFormatter
import io.sentry.config.b_2
import app.tv.model.EpisodeClipsPage
import app.program.remote.ProgramRemoteSource

internal class GetEpisodeClipsUseCaseImpl(
    private val api: ProgramRemoteSource,
    private val clipMapper: PersianDateFormatter,
) : GetEpisodeClipsUseCase {

    override suspend fun invoke(page: Int, programId: String, episodeId: String): Result<EpisodeClipsPage> =
        api.fetchProgramsByFilter(
            page = page,
            pageSize = 6,
            programId = programId,
            episodeId = episodeId,
        ).map { response ->
            // Only the clips of the first returned episode are used
            val clips = response.body?.firstOrNull()?.clips.orEmpty()
            // hasMore is judged by whether the page came back full: 6 clips gives true and 4 gives
            // false. A null body gives no clips and false.
            EpisodeClipsPage(
                clips = clips.map { b_2.toClip(it, clipMapper, episodeId) },
                hasMore = clips.size >= 6,
            )
        }
}
