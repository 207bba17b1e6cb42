/*
 * Loads one page of a program's episodes at five per page, each holding only its first page of up
 * to six clips, and turns them into per-episode clip groups. Each episode image becomes a full URL
 * through DisplayFormatter under the episodeImages category. Each clip goes through b_2.toClip
 * with the formatter and that episode's id.
 */
package com.jalvatec.kmp.program.domain.usecase

import app.datetime.PersianDateFormatter
import format.DisplayFormatter
import io.sentry.config.b_2
import app.tv.model.EpisodeClips
import app.tv.model.ProgramClipsPage
import app.program.remote.ProgramRemoteSource

internal class GetProgramClipsUseCaseImpl(
    private val api: ProgramRemoteSource,
    private val clipMapper: PersianDateFormatter,
) : GetProgramClipsUseCase {

    override suspend fun invoke(page: Int, programId: String): Result<ProgramClipsPage> =
        api.fetchProgramsPage(
            id = programId,
            page = page,
            pageSize = 5,
            clipsPage = 1,
            clipsPageSize = 6,
        ).map { response ->
            val episodes = response.body.orEmpty()
            // A null body gives no groups and hasMore false. Five episodes returned means more may
            // follow, while three means this was the last page.
            ProgramClipsPage(
                episodeClips = episodes.map { summary ->
                    EpisodeClips(
                        episodeId = summary.episodeId,
                        title = summary.title,
                        titleEn = summary.titleEn,
                        imageUrl = DisplayFormatter.imageUrl(summary.image, "episodeImages"),
                        clips = summary.clips.orEmpty().map { clip ->
                            b_2.toClip(clip, clipMapper, summary.episodeId)
                        },
                    )
                },
                hasMore = episodes.size >= 5,
            )
        }
}
