package net.jalvatec.data.sharemodel.tagmodule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * The container itself may be null, so check it before reading episodes or tag.
 */
@Keep
data class GetEpisodesByTagIdResponse(
    @b_2("getEpisodesByTagId")
    val episodesByTagIdContainer: EpisodesByTagId?
)
