/*
 * Submits the same position and real watch minutes as RealWatchSubmitAction but with the flag
 * false, from a coroutine launched on the main dispatcher, so the values are read when the
 * coroutine runs rather than during invoke.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import androidx.compose.foundation.text.n_2
import androidx.compose.ui.graphics.g1_2
import com.google.android.exoplayer2.u_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RealWatchSubmitLauncher(private val owner: ChannelArchiveFragment, private val exoPlayer: u_2) : () -> Unit {
    override fun invoke() {
        g1_2.j(owner).launch(Dispatchers.Main) {
            with(owner) {
                val watchTime = realWatchPlayerListener.value.getRealWatchMinutes()
                val information = n_2.p(exoPlayer)
                viewModel.submitBroker(information.currentPosition, watchTime, false)
            }
        }
    }
}
