/*
 * Holds integer marks for the first titraje's start and end and the last titraje's start, read
 * from snake_case JSON keys.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let any mark be missing, and nothing checks the order of the values.
 */
@Serializable
data class TitrajeDto(
    @SerialName("first_titraje_end")
    val firstTitrajeEnd: Int? = null,

    @SerialName("first_titraje_start")
    val firstTitrajeStart: Int? = null,

    @SerialName("last_titraje_start")
    val lastTitrajeStart: Int? = null,
)
