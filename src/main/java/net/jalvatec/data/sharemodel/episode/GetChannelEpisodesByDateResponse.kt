/*
 * Response wrapper holding the channel list from the queryChannel key, null when that key is
 * missing.
 */
package net.jalvatec.data.sharemodel.episode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class GetChannelEpisodesByDateResponse(
    @SerializedName("queryChannel")
    val queryChannel:List<ChannelEpisodesByDate>?,
)
