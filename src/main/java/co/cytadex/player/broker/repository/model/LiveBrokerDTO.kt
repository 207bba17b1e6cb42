package co.cytadex.player.broker.repository.model

import androidx.annotation.Keep
import cj.b_2

/**
 * Kept whole through code shrinking. Only the channel and platform fields must be given; the rest
 * have defaults, and realWatchTime is the only field that may be null.
 */
@Keep
data class LiveBrokerDTO(
    @b_2("Authorization")
    val authorization: String = "",
    @b_2("channel_descriptor")
    val channelDescriptor: String,
    @b_2("channel_id")
    val channelId: String,
    @b_2("channel_title")
    val channelTitle: String,
    val market: String,
    val marketVersion: String,
    val os: String,
    val osVersion: String,
    @b_2("min_to_now")
    val minToNow: Int = 0,
    val realWatchTime: Long?= 0,
    val resolution: String = "",
    @b_2("start_to_play")
    val startToPlay: Int = 0,
    @b_2("x_live_session")
    val xLiveSession: String = "",
    val userAgent: String = "Android",
    val device: String = ""
)
