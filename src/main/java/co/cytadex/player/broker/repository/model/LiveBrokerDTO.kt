/*
 * Holds one live-channel playback report as a Gson-mapped record: the snake_case keys come from
 * @SerializedName, while unannotated fields such as market, os and realWatchTime serialize under
 * their own property names.
 */
package co.cytadex.player.broker.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class LiveBrokerDTO(
    @SerializedName("Authorization")
    val authorization: String = "",
    @SerializedName("channel_descriptor")
    val channelDescriptor: String,
    @SerializedName("channel_id")
    val channelId: String,
    @SerializedName("channel_title")
    val channelTitle: String,
    val market: String,
    val marketVersion: String,
    val os: String,
    val osVersion: String,
    @SerializedName("min_to_now")
    val minToNow: Int = 0,
    val realWatchTime: Long?= 0,
    val resolution: String = "",
    @SerializedName("start_to_play")
    val startToPlay: Int = 0,
    @SerializedName("x_live_session")
    val xLiveSession: String = "",
    val userAgent: String = "Android",
    val device: String = ""
)
