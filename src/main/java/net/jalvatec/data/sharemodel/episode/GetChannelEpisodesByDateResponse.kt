package net.jalvatec.data.sharemodel.episode

import androidx.annotation.Keep
import v9.b_2

/**
 * queryChannel can be null as well as empty; check both.
 */
@Keep
data class GetChannelEpisodesByDateResponse(
    @b_2("queryChannel")
    val queryChannel:List<ChannelEpisodesByDate>?,
)
