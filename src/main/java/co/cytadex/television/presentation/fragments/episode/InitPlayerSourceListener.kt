/*
 * Runs when a data source with a media item arrives. It builds the ad request and adds ads when
 * the view model is initialized. It swaps in a fresh state listener, prepares the player, seeks to
 * the saved position and starts watch tracking. The request is kept in fragment.pendingAdRequest
 * and must be filled in before PlayerConfig reads it at prepare. The two lambdas handed to a1_2.b
 * both send the current position and the real watch time to submitBroker. They differ only in
 * dataSourceLoaded, and the second one runs inside a main-dispatcher coroutine.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.compose.animation.core.x_2
import androidx.compose.foundation.text.n_2
import androidx.compose.ui.platform.a1_2
import androidx.lifecycle.lifecycleScope
import co.cytadex.player.ads.AdsMedia
import co.cytadex.player.media.ReceiverDataSource
import config.PlayerConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InitPlayerSourceListener(
    private val fragment: EpisodeFragment,
    private val duration: Int?
) : (ReceiverDataSource) -> Unit {
    override fun invoke(dataSource: ReceiverDataSource) {
        // A source without a media item is ignored entirely.
        dataSource.mediaItem?.let {
            fragment.pendingAdRequest = PlayerConfig.ADRequest(fragment.P)
            // A null melneNia gives position 0, so playback starts from the beginning.
            val melneNia = fragment.viewModel.melneNia?.let { watch -> x_2.e(watch) } ?: 0L
            // Only an initialized view model gets an ads player. Otherwise the ads view is hidden
            // and no ads player is set on the request.
            if (fragment.viewModel.initialized) {
                fragment.adsMedia = AdsMedia(fragment.requireContext(), fragment.viewLifecycleOwner)
                fragment.pendingAdRequest?.adsPlayer = fragment.adsMedia?.createPlayer()
                fragment.adsMedia?.onCompleteAds = PreparePlayerCompleteListener(fragment)
            } else fragment.binding.player.hideAdsView()

            // The previous listener is removed so that repeated sources don't leave several
            // listeners attached to the same player.
            fragment.episodeStateListener?.let {
                fragment.binding.player.exoPlayer?.removeListener(it)
            }

            // The listener is stored on the fragment so that the next call can remove it.
            val listener = EpisodeStateListener(fragment).also { fragment.episodeStateListener = it }
            fragment.pendingAdRequest?.apply {
                stateListener = listener
                tabListener = fragment.episodeTabListener
                onStartPlaying = PreparePlayerListener3(fragment)
                view = fragment.requireActivity().window
                activeStream = it
                // A null duration leaves skippedDuration unchanged.
                when (duration) {
                    null -> {}
                    else -> skippedDuration = duration
                }
            }

            fragment.pendingAdRequest?.let {
                fragment.binding.player.prepare(PlayerConfig(it))
                // Resume from the last continue-watch position
                fragment.binding.player.playerView?.apply {
                    if (player != null) {
                        player?.seekTo(melneNia)
                    }
                }
            }

            // Tracking starts only when an ExoPlayer exists. It is keyed by the episode id and the
            // fragment's hashCode.
            fragment.binding.player.exoPlayer?.let { player ->
                fragment.realWatchPlayerListener.value.initialize(
                    player,
                    fragment.viewModel.currentEpisodeId,
                    fragment.hashCode()
                )
                a1_2.b(
                    fragment.realWatchPlayerListener.value,
                    fragment.viewLifecycleOwner,
                    {
                        val realWatchMillis = fragment.realWatchPlayerListener.value.getRealWatchDuration()
                        val radioInformation = n_2.p(player)
                        fragment.viewModel.submitBroker(
                            radioInformation.currentPosition,
                            realWatchMillis,
                            dataSourceLoaded = true
                        )
                    },
                    {
                        // This runs on the main dispatcher within the fragment's lifecycleScope,
                        // unlike the first lambda.
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            val realWatchMillis = fragment.realWatchPlayerListener.value.getRealWatchDuration()
                            val radioInformation = n_2.p(player)
                            fragment.viewModel.submitBroker(
                                radioInformation.currentPosition,
                                realWatchMillis,
                                dataSourceLoaded = false
                            )
                        }
                    }
                )
            }
        }
    }
}
