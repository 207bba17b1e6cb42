/*
 * Decodes a response whose optional content key holds a list of serial entries, or null when the
 * key is absent.
 */
package com.jalvatec.kmp.productcommon.data.model.serial

import kotlinx.serialization.Serializable

@Serializable
data class KandooProductGetSerialDto(
    val content: List<SerialContentDto>? = null
)
