/*
 * Models one channel's program guide entry, decoded by kotlinx.serialization, with lists of
 * current and upcoming programs and of past programs.
 */
package com.jalvatec.kmp.channel.channel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name is non-nullable, so decoding fails when its value is null.
 */
@Serializable
data class EPGbyDescriptor(
    @SerialName("ChannelID")
    val channelID: String?,
    val description: String?,
    val descriptor: String?,
    @SerialName("image_name")
    val imageName: String?,
    val name: String,
    val nowAndFuture: List<NowAndFuture>?,
    val pastProgram: List<PastProgram>?,
    val title: String?
)
