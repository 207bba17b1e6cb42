/*
 * Response wrapper reading the getChannel object, whose nested class carries that channel's
 * episode list; the outer object and the list are both nullable, so each needs a null check.
 */
package net.jalvatec.data.sharemodel.episode

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.Episode
import com.google.gson.annotations.SerializedName
@Keep
data class GetLatestEpisodesChannelResponse(
    @SerializedName("getChannel")
    val latestEpisodesChannel:LatestEpisodesChannel?,
){
    @Keep
    data class LatestEpisodesChannel(
        val episodes:List<Episode>?,
    )
}
