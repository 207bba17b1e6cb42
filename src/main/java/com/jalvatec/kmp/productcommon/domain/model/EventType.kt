package com.jalvatec.kmp.productcommon.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventType(val value: String) {
    @SerialName("none")
    NONE("none"),
    @SerialName("Campaign")
    CAMPAIGN("Campaign"),
    @SerialName("farakhan")
    FARAKHAN("farakhan"),
    @SerialName("game")
    GAME("game"),
}
