/*
 * Holds one channel entry with its program lists nowAndFuture and pastProgram; every field except
 * name is nullable.
 */
package net.jalvatec.data.sharemodel.epg

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class EPGbyDescriptor(
    @SerializedName("ChannelID")
    val channelID: String?,
    val description: String?,
    val descriptor: String?,
    @SerializedName("image_name")
    val imageName: String?,
    val name: String ,
    val nowAndFuture: List<NowAndFuture>?,
    val pastProgram: List<PastProgram>?,
    val title: String?
)
