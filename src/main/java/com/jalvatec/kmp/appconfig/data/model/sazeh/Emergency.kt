/*
 * Serializable emergency flag and URL; an absent is_emergency key decodes as false and an absent
 * url decodes as null.
 */
package com.jalvatec.kmp.appconfig.data.model.sazeh

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Emergency(
    @SerialName("is_emergency") val isEmergency: Boolean?=false,
    val url: String? = null
)
