package co.cytadex.player.broker.repository.model

import androidx.annotation.Keep
import cj.b_2

@Keep
data class ArchiveBrokerDTO(
    @b_2("Authorization") val authorization: String = "",
    @b_2("channel_descriptor") val channelDescriptor: String,
    @b_2("channel_id") val channelId: String,
    @b_2("channel_title") val channelTitle: String,
    val title: String,
    val nid: String,
    @b_2("is_clip") val isClip: Int,
    @b_2("program_id") val programId: String,
    @b_2("program_title") val programTitle: String,
    @b_2("is_singleton") val isSingleton: Int,
    val market: String,
    val marketVersion: String,
    val os: String,
    val osVersion: String,
    val realWatchTime: Long? = 0L,
    val resolution: String = "",
    @b_2("x_live_session") val xLiveSession: String = "",
    val userAgent: String = "Android",
    val device: String = "",
    val duration: Int = 0,
    val playTime: Int = 0
)
