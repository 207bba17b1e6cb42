/*
 * Holds a stream's identifiers and provider, decoded with kotlinx.serialization.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
 */
@Serializable
data class StreamDto(
    val filmgardi: String? = null,

    @SerialName("stream_id")
    val streamId: String? = null,

    @SerialName("stream_provider")
    val streamProvider: String? = null,

    val jalvatec: String? = null,
)
