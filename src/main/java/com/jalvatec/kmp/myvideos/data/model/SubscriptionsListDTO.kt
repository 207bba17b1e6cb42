/*
 * Serializable wrapper for SubscriptionDTO entries; a missing list decodes as empty.
 */
package com.jalvatec.kmp.myvideos.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionsListDTO(
    val list: List<SubscriptionDTO> = emptyList()
)
