/*
 * Response wrapper whose episode list comes from the queryEpisode key and stays null if the key is
 * absent.
 */
package net.jalvatec.data.sharemodel.episode

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.Episode
import com.google.gson.annotations.SerializedName
@Keep
data class GetEpisodeDetailResponse(
    @SerializedName("queryEpisode")
    val episodeListContainer:List<Episode>?,
)
