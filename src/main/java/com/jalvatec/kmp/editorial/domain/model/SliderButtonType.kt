package com.jalvatec.kmp.editorial.domain.model

enum class SliderButtonType {
    LIVE,
    CUSTOM,
    SHOW_DETAILS,
    EPISODE,
}
