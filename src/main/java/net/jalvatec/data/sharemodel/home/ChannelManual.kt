/*
 * Gson model for one channel entry, with every field nullable and defaulting to null.
 */
package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
/**
 * channelID reads the "ChannelID" key and imageName reads "image_name", while descriptor and name
 * use their own property names.
 */
@Keep
data class ChannelManual(
    @field:SerializedName("ChannelID")
    val channelID: String? = null,
    val descriptor: String? = null,
    @field:SerializedName("image_name")
    val imageName: String? = null,
    val name: String? = null
)
