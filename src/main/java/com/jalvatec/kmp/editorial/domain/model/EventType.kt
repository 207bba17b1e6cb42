package com.jalvatec.kmp.editorial.domain.model

enum class EventType(val value: String) {
    NONE("none"),
    CAMPAIGN("Campaign"),
    FARAKHAN("farakhan"),
    GAME("game"),
}
