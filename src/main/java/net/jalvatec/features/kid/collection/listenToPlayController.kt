package net.jalvatec.features.kid.collection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import co.cytadex.player.controller.vod.VodPlayController
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the play controller's events while the view lifecycle is at least CREATED.
 */
internal suspend fun ValbeNixFragment.listenToPlayController() {
    // The block is cancelled when the view drops below CREATED and restarted when it comes back.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // Reading value creates the controller on first use; it must be a VodPlayController or the
        // cast throws.
        playerControllerLazy.let {
            (it.value as VodPlayController).eventFlow.collectLatest(playControllerEventCollector(this@listenToPlayController))
        }
    }
}
