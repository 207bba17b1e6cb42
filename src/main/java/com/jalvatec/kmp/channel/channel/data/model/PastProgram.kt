/*
 * Past programme entry decoded with kotlinx.serialization, matching NowAndFuture field for field.
 */
package com.jalvatec.kmp.channel.channel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The state field decodes through the State enum's serial names.
 */
@Serializable
data class PastProgram(
    @SerialName("EPGID")
    val epgId: String?,
    val current: Boolean?,
    @SerialName("desc_summary")
    val descSummary: String?,
    val duration: Int?,
    val start: Long?,
    val state: State?,
    val title: String?
)
