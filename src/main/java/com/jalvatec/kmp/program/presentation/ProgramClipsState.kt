/*
 * Immutable clips state: view status, loaded episode clips, and flags for paging further episodes.
 */
package com.jalvatec.kmp.program.presentation

import app.tv.model.EpisodeClips
import co.cytadex.base.enum_.ViewStatus

data class ProgramClipsState(
    val status: ViewStatus = ViewStatus.INITIAL,
    val episodeClips: List<EpisodeClips> = emptyList(),
    val hasMoreEpisodes: Boolean = false,
    val isLoadingMoreEpisodes: Boolean = false,
)
