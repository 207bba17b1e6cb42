package net.jalvatec.data.sharemodel.episode

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.Episode
import v9.b_2

/**
 * Both the channel and its episodes list are nullable; handle each level.
 */
@Keep
data class GetLatestEpisodesChannelResponse(
    @b_2("getChannel")
    val latestEpisodesChannel:LatestEpisodesChannel?,
){
    @Keep
    data class LatestEpisodesChannel(
        val episodes:List<Episode>?,
    )
}
