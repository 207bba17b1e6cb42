package net.jalvatec.data.sharemodel.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are optional and default to null.
 */
@Keep
data class ForbiddenAdChannel(
    @b_2("ChannelID")
    val channelID: String? = null,
    val descriptor: String? = null
)
