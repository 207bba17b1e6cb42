/*
 * Holds one on-demand playback report for Gson, mapping Authorization and x_live_session by
 * explicit key and every other field by its property name.
 */
package co.cytadex.player.broker.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
/**
 * Unlike the live record, realWatchTime here is a required non-null Long with no default.
 */
@Keep
data class VODBrokerDTO(
    @SerializedName("Authorization")
    val authorization: String,
    val content: String,
    val playTime: Int,
    val resolution:String,
    val market: String,
    val marketVersion: String,
    val os: String,
    val osVersion: String,
    val userAgent: String = "Android",
    @SerializedName("x_live_session")
    val xLiveSession: String = "",
    val device: String = "",
    val realWatchTime: Long
)
