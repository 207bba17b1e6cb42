package net.jalvatec.data.sharemodel.channel

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.Channel
import com.google.gson.annotations.SerializedName as b_2

/**
 * channels is nullable, so callers must handle a missing list.
 */
@Keep
data class GetChannelsResponse(
    @b_2("queryChannel")
    val channels: List<Channel>?
)
