/*
 * Applies the layout for a new mode only when mode changes by equality; collectLatest cancels an
 * unfinished run once a newer mode arrives.
 */
package co.cytadex.floatplayer.ui

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal suspend fun FloatPlayerFragment.observeFloatPlayerState() {
    viewModel.uiStateFlow.distinctUntilChangedBy { it.mode }.collectLatest {
        handleFloatPlayerState(it)
    }
}
