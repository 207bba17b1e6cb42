/*
 * Builds a cold flow that runs the repository's episodes-by-tag query only when something collects
 * it.
 */
package net.jalvatec.domain.tag.usecase

import repository.TagRepository
import kotlinx.coroutines.flow.flow

// Re-emits every response of the repository's episodes-by-tag flow.
internal fun episodesByTagIdFlow(
    tagRepository: TagRepository,
    pureTagId: String,
    first: Int,
    offset: Int,
    isClip: Boolean?,
) = flow {
    // Paging values and the nullable clip filter go to the repository unchanged, and each
    // collection runs a new query.
    tagRepository.getEpisodesByTagId(
        pureTagId, first, offset, isClip
    ).collect {
        emit(it)
    }
}
