/*
 * Describes a channel as it appears in serialized data, mapping keys such as ChannelID and the
 * snake_case names onto Kotlin properties.
 */
package com.jalvatec.kmp.channel.channel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default decoding settings, imageName and type have no default value, so their keys must be
 * present, though null is accepted.
 */
@Serializable
data class ChannelDTO (
    // Core identity
    @SerialName("ChannelID")
    val channelId: String, // from "ChannelID"
    val name: String,
    val descriptor: String,
    val description: String? = null,
    @SerialName("name_english")
    val nameEnglish: String? = null,

    // Visuals / behavior
    @SerialName("image_name")
    val imageName: String?,
    @SerialName("has_archive")
    val hasArchive: Boolean? = null,

    // Type info
    val type: Type?,

    // Misc
    val priority: Int? = null,

    // extra props
    val isSelected: Boolean = false,
    val isVisible: Boolean = true,
) {
    /**
     * Both fields lack defaults, so both keys are required in the same way.
     */
    @Serializable
    data class Type(
        val descriptor: String?,
        val name: String?
    )
}
