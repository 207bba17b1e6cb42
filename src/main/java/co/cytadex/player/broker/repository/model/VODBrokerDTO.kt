package co.cytadex.player.broker.repository.model

import androidx.annotation.Keep
import cj.b_2

/**
 * Unlike LiveBrokerDTO, realWatchTime here must be given and cannot be null; only userAgent,
 * xLiveSession and device have defaults.
 */
@Keep
data class VODBrokerDTO(
    @b_2("Authorization")
    val authorization: String,
    val content: String,
    val playTime: Int,
    val resolution:String,
    val market: String,
    val marketVersion: String,
    val os: String,
    val osVersion: String,
    val userAgent: String = "Android",
    @b_2("x_live_session")
    val xLiveSession: String = "",
    val device: String = "",
    val realWatchTime: Long
)
