/*
 * Runs four concurrent collectors on the view model's flows while the view lifecycle is at least
 * CREATED, and cancels them when it drops below. Player state changes drive the layout: DEFAULT
 * restores the normal layout, and FULL_SCREEN hides the surrounding controls and stretches the
 * player.
 */
package net.jalvatec.features.kid.collection

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import android.view.View
import android.view.ViewGroup
import co.cytadex.player.ui.utils.PlayerWindowUtils
import com.jalvatec.kmp.productkids.presentation.state.ValbeNixPlayerState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Observes the view model's states while the view lifecycle is at least CREATED.
 */
internal suspend fun ValbeNixFragment.listenToViewModel() {
    // repeatOnLifecycle suspends the caller until the view lifecycle is destroyed, and each time
    // the view returns to CREATED all four collectors start again.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch { observeProductInfoStateFlow() }
        launch {
            // distinctUntilChanged drops repeated equal playing states, and collectLatest cancels
            // a handler that is still running when a newer state arrives.
            viewModel.playingStateFlow
                .distinctUntilChanged()
                .collectLatest(observePlayingStateFlow(this@listenToViewModel))
        }
        launch { observeErrorState() }
        launch {
            viewModel.playerStateFlow.collectLatest {
                when (it) {
                    ValbeNixPlayerState.DEFAULT -> {
                        resetToNormalState()
                    }
                    ValbeNixPlayerState.FULL_SCREEN -> {
                        PlayerWindowUtils.enterFullscreen(requireActivity())
                        viewModel.setPlayerState(ValbeNixPlayerState.FULL_SCREEN)
                        binding.layoutNext.ivNext.visibility = View.GONE
                        binding.layoutPrevious.ivPrevious.visibility = View.GONE
                        binding.headerContainer.visibility = View.GONE
                        binding.layoutRelated.llRelated.visibility = View.GONE
                        binding.listContainer.visibility = View.GONE
                        // The GONE views above free the space this MATCH_PARENT height takes.
                        binding.playerContainer.updateLayoutParams { height = ViewGroup.LayoutParams.MATCH_PARENT }
                        binding.playerView.updateState(ValbeNixPlayerState.FULL_SCREEN)
                    }
                }
            }
        }
    }
}
