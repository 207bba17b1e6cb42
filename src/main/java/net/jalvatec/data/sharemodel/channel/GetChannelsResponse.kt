/*
 * Gson model that reads a channel query reply's queryChannel key into a nullable list.
 */
package net.jalvatec.data.sharemodel.channel

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.Channel
import com.google.gson.annotations.SerializedName
@Keep
data class GetChannelsResponse(
    @SerializedName("queryChannel")
    val channels: List<Channel>?
)
