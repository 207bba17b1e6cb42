/*
 * Serializable request body that sends the player type under the serial name player_type.
 */
package com.jalvatec.kmp.player_business.dana.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class IspCostRequestBody(
    @SerialName("player_type")
    val playerType: String
)
