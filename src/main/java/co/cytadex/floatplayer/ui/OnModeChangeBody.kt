package co.cytadex.floatplayer.ui

import co.cytadex.base.SharedEvents

/**
 * Signals the mode change through [SharedEvents].
 */
internal suspend fun FloatPlayerViewModel.onModeChangeBody() {
    // Carries no mode; listeners only learn that a change happened.
    SharedEvents.sharedEvents.emit(Unit)
}
