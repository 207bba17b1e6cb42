/*
 * Contract for loading one page of a tag's episodes, extending any episodes already loaded.
 */
package com.jalvatec.kmp.channel.tag.domain.usecase

import com.jalvatec.kmp.channel.episode.domian.model.Episode
import tag.EpisodeByTagId

interface PagedEpisodesByTagIdUseCase {
    suspend fun invoke(
        tagId: String,
        page: Int,
        pageSize: Int,
        existingEpisodes: List<Episode>?,
    ): Result<EpisodeByTagId>
}
