package net.jalvatec.data.sharemodel.episode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * queryChannel can be null as well as empty; check both.
 */
@Keep
data class GetChannelEpisodesByDateResponse(
    @b_2("queryChannel")
    val queryChannel:List<ChannelEpisodesByDate>?,
)
