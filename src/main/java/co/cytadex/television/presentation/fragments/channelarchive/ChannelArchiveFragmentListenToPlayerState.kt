/*
 * Collects the view model's episode detail flow into a PlayerStateCollector while the view
 * lifecycle is at least CREATED.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ChannelArchiveFragment.collectPlayerState() {
        viewModel.episodeDetailStateFlow.collect(PlayerStateCollector(this))
    }

internal suspend fun ChannelArchiveFragment.listenToPlayerState() {
    // Collection is tied to viewLifecycleOwner, so each recreated view restarts it with a fresh
    // PlayerStateCollector.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectPlayerState()
    }
}
