/*
 * Gson wrapper that maps the "getEpisodesByTagId" JSON field onto an EpisodesByTagId, which is
 * null when absent.
 */
package net.jalvatec.data.sharemodel.tagmodule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class GetEpisodesByTagIdResponse(
    @SerializedName("getEpisodesByTagId")
    val episodesByTagIdContainer: EpisodesByTagId?
)
