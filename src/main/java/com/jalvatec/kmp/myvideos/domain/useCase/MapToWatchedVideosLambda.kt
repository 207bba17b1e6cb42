package com.jalvatec.kmp.myvideos.domain.useCase

import app.evdetix.MelneNiaItem
import app.myvideos.model.WatchedVideos
import com.google.android.gms.internal.pal.ve_2
import formatting.DisplayFormatter
import utility.progressRatio

class MapToWatchedVideosLambda {
    /**
     * A missing title, poster or duration becomes an empty string, never null. The unnamed null
     * fills the parameter between progressContribution and age.
     */
    suspend operator fun invoke(item: MelneNiaItem): WatchedVideos = WatchedVideos(
        contentId = item.contentId,
        title = item.title.orEmpty(),
        image = item.poster.orEmpty(),
        duration = item.currentReadableDuration.orEmpty(),
        rating = DisplayFormatter.format(ve_2.E(item)),
        progressText = ve_2.x(item.currentSeason, item.currentEpisode),
        progressContribution = item.progressRatio(),
        null,
        age = item.age
    )
}
