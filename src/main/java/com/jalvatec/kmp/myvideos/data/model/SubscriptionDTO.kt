/*
 * Serializable holder for one subscription record, with every field optional.
 */
package com.jalvatec.kmp.myvideos.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let input without a key still decode, and viewCount is read from the "view_count"
 * key.
 */
@Serializable
data class SubscriptionDTO(
    val id: String? = null,
    val title: String? = null,
    @SerialName("view_count")
    val viewCount: Int? = null,
    val image: String? = null
)
