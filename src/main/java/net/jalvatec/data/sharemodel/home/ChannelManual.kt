package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

@Keep
data class ChannelManual(
    @field:b_2("ChannelID")
    val channelID: String? = null,
    val descriptor: String? = null,
    @field:b_2("image_name")
    val imageName: String? = null,
    val name: String? = null
)
