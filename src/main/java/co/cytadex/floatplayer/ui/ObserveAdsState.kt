/*
 * Redraws the ads views only when adsShowing changes; collectLatest cancels a still-running
 * handler once a newer state arrives.
 */
package co.cytadex.floatplayer.ui

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal suspend fun FloatPlayerFragment.observeAdsState() {
    viewModel.uiStateFlow.distinctUntilChangedBy { it.adsShowing }.collectLatest {
        handleAdsState(it)
    }
}
