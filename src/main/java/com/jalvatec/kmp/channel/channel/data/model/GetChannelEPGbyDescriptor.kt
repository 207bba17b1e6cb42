/*
 * Wraps the list of guide entries that is read from the JSON key queryChannel.
 */
package com.jalvatec.kmp.channel.channel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetChannelEPGbyDescriptor(
    @SerialName("queryChannel")
    val epgByDescriptorList: List<EPGbyDescriptor>?
)
