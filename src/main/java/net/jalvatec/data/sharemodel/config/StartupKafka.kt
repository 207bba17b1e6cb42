/*
 * Startup payload of client market, OS and device details; only market, marketVersion, os and
 * osVersion must be given, while the rest default to an empty string or Android.
 */
package net.jalvatec.data.sharemodel.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class StartupKafka(
    @SerializedName("Authorization")
    val authorization: String = "",
    val market: String,
    val marketVersion: String,
    val os: String,
    val osVersion: String,
    @SerializedName("x_live_session")
    val xLiveSession: String = "",
    val userAgent: String = "Android",
    val device: String = "",
)
