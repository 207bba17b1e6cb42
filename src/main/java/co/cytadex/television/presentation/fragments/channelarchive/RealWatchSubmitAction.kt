/*
 * Synchronously submits to the view model the position read through n_2.p and the listener's real
 * watch minutes, with the flag set to true.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import androidx.compose.foundation.text.n_2
import com.google.android.exoplayer2.u_2

internal class RealWatchSubmitAction(private val owner: ChannelArchiveFragment, private val exoPlayer: u_2) : () -> Unit {
    override fun invoke() {
        with(owner) {
            val watchTime = realWatchPlayerListener.value.getRealWatchMinutes()
            val information = n_2.p(exoPlayer)
            viewModel.submitBroker(information.currentPosition, watchTime, true)
        }
    }
}
