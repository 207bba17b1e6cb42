package net.jalvatec.data.sharemodel.tagmodule

import androidx.annotation.Keep
import v9.b_2

/**
 * The container itself may be null, so check it before reading episodes or tag.
 */
@Keep
data class GetEpisodesByTagIdResponse(
    @b_2("getEpisodesByTagId")
    val episodesByTagIdContainer: EpisodesByTagId?
)
