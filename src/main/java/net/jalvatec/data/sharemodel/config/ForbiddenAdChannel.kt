/*
 * Gson entry naming one ad-barred channel, with its ID read from the JSON key ChannelID.
 */
package net.jalvatec.data.sharemodel.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class ForbiddenAdChannel(
    @SerializedName("ChannelID")
    val channelID: String? = null,
    val descriptor: String? = null
)
