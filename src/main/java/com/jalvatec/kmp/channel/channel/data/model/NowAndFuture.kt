/*
 * Programme entry decoded with kotlinx.serialization, matching PastProgram field for field.
 */
package com.jalvatec.kmp.channel.channel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EPGID and desc_summary are JSON keys; every property accepts null.
 */
@Serializable
data class NowAndFuture(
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
