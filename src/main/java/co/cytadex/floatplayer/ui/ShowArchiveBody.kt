package co.cytadex.floatplayer.ui

import co.cytadex.player.PlayerMedia
import kotlinx.coroutines.flow.update

/**
 * Hands [floatMedia] to the player and marks the UI state as loaded with it as the current media.
 */
internal fun FloatPlayerViewModel.showArchiveBody(floatMedia: PlayerMedia) {
    exoManager.playFloatMedia(floatMedia)
    // update applies atomically, so concurrent changes to other state fields are kept.
    uiState.update { state ->
        state.copy(
            uiState = FloatPlayerUiState.Success,
            currentFloatMedia = floatMedia
        )
    }
}
