/*
 * Defines the body of one archive playback report, sent through the broker repository's archive
 * call. Gson writes properties that have @SerializedName under the given key and the rest under
 * their property names. isClip and isSingleton are Int, so they serialize as numbers rather than
 * booleans.
 */
package co.cytadex.player.broker.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
/**
 * Keeps the class and its members from being stripped or renamed by code shrinking, so Gson's
 * reflected names stay intact.
 */
@Keep
data class ArchiveBrokerDTO(
    @SerializedName("Authorization") val authorization: String = "",
    @SerializedName("channel_descriptor") val channelDescriptor: String,
    @SerializedName("channel_id") val channelId: String,
    @SerializedName("channel_title") val channelTitle: String,
    val title: String,
    val nid: String,
    @SerializedName("is_clip") val isClip: Int,
    @SerializedName("program_id") val programId: String,
    @SerializedName("program_title") val programTitle: String,
    @SerializedName("is_singleton") val isSingleton: Int,
    val market: String,
    val marketVersion: String,
    val os: String,
    val osVersion: String,
    val realWatchTime: Long? = 0L,
    val resolution: String = "",
    @SerializedName("x_live_session") val xLiveSession: String = "",
    val userAgent: String = "Android",
    val device: String = "",
    val duration: Int = 0,
    val playTime: Int = 0
)
