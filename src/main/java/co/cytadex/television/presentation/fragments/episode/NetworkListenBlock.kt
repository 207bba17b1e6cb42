/*
 * Collects network changes while the lifecycle is at least CREATED, restarting collection whenever
 * it returns to that state.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun EpisodeFragment.listenToNetwork() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectNetworkFlow()
    }
}
