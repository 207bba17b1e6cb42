package net.jalvatec.data.sharemodel.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only market, marketVersion, os and osVersion have no defaults and must be supplied.
 */
@Keep
data class StartupKafka(
    @b_2("Authorization")
    val authorization: String = "",
    val market: String,
    val marketVersion: String,
    val os: String,
    val osVersion: String,
    @b_2("x_live_session")
    val xLiveSession: String = "",
    val userAgent: String = "Android",
    val device: String = "",
)
