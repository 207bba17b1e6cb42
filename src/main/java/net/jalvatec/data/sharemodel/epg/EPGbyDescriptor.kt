package net.jalvatec.data.sharemodel.epg

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Kept from shrinking and renaming; name is the only field that is never null.
 */
@Keep
data class EPGbyDescriptor(
    @b_2("ChannelID")
    val channelID: String?,
    val description: String?,
    val descriptor: String?,
    @b_2("image_name")
    val imageName: String?,
    val name: String ,
    val nowAndFuture: List<NowAndFuture>?,
    val pastProgram: List<PastProgram>?,
    val title: String?
)
