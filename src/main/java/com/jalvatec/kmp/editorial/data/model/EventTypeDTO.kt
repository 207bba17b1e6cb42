/*
 * Maps event-type strings to enum constants, each keeping its wire string in value.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventTypeDTO(val value: String) {

    @SerialName("none")
    NONE("none"),

    /**
     * Matching is case-sensitive, so only capitalised "Campaign" decodes to CAMPAIGN.
     */
    @SerialName("Campaign")
    CAMPAIGN("Campaign"),

    @SerialName("farakhan")
    FARAKHAN("farakhan"),

    @SerialName("game")
    GAME("game"),
}
