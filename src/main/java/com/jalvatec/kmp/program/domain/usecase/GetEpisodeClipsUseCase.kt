package com.jalvatec.kmp.program.domain.usecase

/** usecase درخواست کلیپ‌های مرتبط با یک برنامه */
interface GetEpisodeClipsUseCase {
    /**
     * Page size is not a parameter here, unlike the remote getEpisodeClips.
     */
    suspend operator fun invoke(page: Int, programId: String, episodeId: String): Result<app.tv.model.EpisodeClipsPage>
}
