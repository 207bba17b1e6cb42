/*
 * Runs listenToNetworkState each time the fragment's own lifecycle, not its view lifecycle,
 * reaches CREATED, and cancels it when the lifecycle falls below that state.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ChannelArchiveFragment.listenToNetwork() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        listenToNetworkState()
    }
}
