/*
 * Wraps the row component read from the liveEventConductorComponentByDate key, which is required,
 * so decoding fails when it is absent.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConductorByDate(
    @SerialName("liveEventConductorComponentByDate")
    val conductorDate: RowComponentDTO,
)
