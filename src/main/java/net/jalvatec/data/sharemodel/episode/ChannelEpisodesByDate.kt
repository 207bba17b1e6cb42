/*
 * Gson-mapped record of one channel and its nullable episode list; only channelId is renamed,
 * reading the JSON key ChannelID.
 */
package net.jalvatec.data.sharemodel.episode

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.Episode
import com.google.gson.annotations.SerializedName
@Keep
data class ChannelEpisodesByDate(
    @SerializedName("ChannelID")
    val channelId:String,
    val descriptor:String,
    val name:String,
    val episodes:List<Episode>?,
)
