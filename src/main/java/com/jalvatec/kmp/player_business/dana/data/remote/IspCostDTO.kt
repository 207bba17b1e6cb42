/*
 * Serializable record of one ISP cost entry; every field is a required string, and player_type
 * maps to playerType.
 */
package com.jalvatec.kmp.player_business.dana.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IspCostDTO(
    val asn: String,
    val name: String,
    val country: String,
    val city: String,
    val cost: String,
    @SerialName("player_type")
    val playerType: String,
    val text: String
)
