package com.jalvatec.kmp.analytics.utils

/** The player's screen mode as the analytics reports name it. */
enum class PlayerUiMode(val value: String) {
    FULL_SCREEN("full_screen"),
    NORMAL("normal"),
    MINI("mini"),
    PiP("pip"),
}
