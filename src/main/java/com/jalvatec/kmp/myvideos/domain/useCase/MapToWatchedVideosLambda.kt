package com.jalvatec.kmp.myvideos.domain.useCase

import app.evdetix.MelneNiaItem
import app.myvideos.model.WatchedVideos
import utility.progressRatio

class MapToWatchedVideosLambda {
    /**
     * A missing title, poster, duration or minute becomes an empty string, never null. The unnamed
     * null fills the parameter between progress and ageLimit.
     */
    suspend operator fun invoke(item: MelneNiaItem): WatchedVideos = WatchedVideos(
        contentId = item.contentId,
        title = item.title.orEmpty(),
        poster = item.poster.orEmpty(),
        duration = item.currentReadableDuration.orEmpty(),
        remainingTime = item.minute.orEmpty(),
        seasonEpisode = item.currentEpisode?.let { "فصل ${item.currentSeason ?: 1} - قسمت $it" },
        progress = item.progressRatio(),
        null,
        ageLimit = item.age
    )
}
