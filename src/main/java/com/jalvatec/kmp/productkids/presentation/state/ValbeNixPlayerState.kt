package com.jalvatec.kmp.productkids.presentation.state

/** The kids series page's player: in the page, or full screen. */
enum class ValbeNixPlayerState {
    NORMAL,
    FULL_SCREEN
}
