/*
 * Handles a stream lookup result. On success it releases any existing player, builds a fresh
 * overlay from the activity's volume and brightness, the current product and the media item, binds
 * it, and seeks to a saved position. It then starts coroutines in the view lifecycle scope for
 * network watching, next-episode checks and the titration button. On error it swaps the content
 * for the error layout and releases the player.
 */
package net.jalvatec.features.kid.collection

import androidx.compose.animation.core.c1_2
import androidx.compose.animation.core.m1_2
import androidx.compose.foundation.lazy.j_2
import androidx.compose.foundation.text.contextmenu.internal.k0_2
import androidx.lifecycle.lifecycleScope
import app.player.analytics.PlayerErrorListener
import co.cytadex.player.controller.vod.VodStreamResult
import co.cytadex.player.ui.utils.PlayerWindowUtils
import com.google.android.gms.internal.pal.ve_2
import common2.CommonHelpers
import config.MelneNiaManager
import kotlinx.coroutines.launch
import player.events.PlayerEvents
import player.overlay.PlayerOverlayHolder
import ui.extensions.hide
import ui.extensions.show2 as show
import java.util.UUID

internal suspend fun ValbeNixFragment.handleVodStreamResult(result: VodStreamResult)
{
    when (result)
    {
        is VodStreamResult.Success ->
        {
            // Launched before the player is rebuilt so that cost fetches follow network changes.
            // Its lifetime is tied to trackJob below.
            val networkJob = viewLifecycleOwner.lifecycleScope.launch {
                listenToNetwork(isArchive = result.isArchive)
            }
            val mediaItem = result.mediaItem
            // listenToIspCost reads costPending on each emission, so a cost arriving from now on
            // is shown on the new player. costShown starts false for that player.
            binding.player.costPending = true
            binding.player.costShown = false
            binding.player.releasePlayer()
            binding.player.release()
            // Each successful result gets a new random title, even when the same content is
            // reloaded.
            playerTitle = UUID.randomUUID().toString()
            isFullscreen = false
            m1_2.trackPlayerInitialized(this)
            val builder = PlayerOverlayHolder.Builder(lifecycle)
            builder.maxVolume = PlayerWindowUtils.getMaxVolume(requireActivity())
            builder.volume = PlayerWindowUtils.getCurrentVolume(requireActivity())
            builder.brightness = PlayerWindowUtils.getScreenBrightness(requireActivity())
            binding.player.setOnChangeBrightness(c1_2(this, 12))
            binding.player.setOnChangeVolume(k0_2(this, 12))
            builder.window = requireActivity().window
            builder.controllerListener = lazyPlayerSettings.value
            val playerEvents = PlayerEvents()
            j_2(this, 10).invoke(playerEvents)
            builder.playerEventListener = playerEvents
            builder.playerListener = trackListener.value
            builder.eventPlayerListener = sessionListener.value
            // Converts minutes to seconds, so 45 becomes 2700. When the product or durationMin is
            // null, durationSeconds keeps the builder's default.
            viewModel.currentProduct()?.durationMin?.times(60)?.let { duration ->
                builder.durationSeconds = duration
            }
            builder.product = viewModel.currentProduct()?.let { ve_2.toPlayerProduct(it, null) }
            builder.mediaItem = mediaItem
            // The saved position is read before binding. It is applied only after the new player
            // exists.
            val lastPosition = MelneNiaManager.getLastPosition(viewModel.melneNiaKey)
            binding.player.bindPlayerData(PlayerOverlayHolder(builder))
            val listener = PlayerErrorListener(this)
            playbackListener = listener
            binding.player.exoPlayer?.D(listener)
            // Only a positive position seeks. Zero means playback starts from the beginning, and
            // the seek is skipped when the view has no player.
            if (lastPosition > 0L)
            {
                val playerView = binding.player.playerView
                if (playerView != null && playerView.player != null)
                {
                    playerView.player?.N(lastPosition)
                }
            }

            // Attaches right away and registers the same attach call with bindToLifecycle for the
            // view lifecycle owner.
            binding.player.exoPlayer?.let { exoPlayer ->
                argsLazy.value.attach(exoPlayer, contentId, hashCode())
                CommonHelpers.bindToLifecycle(argsLazy.value, viewLifecycleOwner) {
                    argsLazy.value.attach(exoPlayer, contentId, hashCode())
                }
            }
            attachPlayerCallbacks()
            positionJob?.k(null)
            positionJob = viewLifecycleOwner.lifecycleScope.launch {
                initializeNextEpisodeCheck()
            }
            trackJob?.k(null)
            // checkTitration never returns on its own, so this job ends only through cancellation.
            // When it does, the network listener launched above is cancelled with it.
            trackJob = viewLifecycleOwner.lifecycleScope.launch {
                checkTitration()
            }.also { job -> job.invokeOnCompletion { networkJob.cancel() } }
        }

        is VodStreamResult.Error ->
        {
            binding.contentView.hide()
            binding.progressBar.hide()
            binding.errorLayout.frame.show()
            binding.errorLayout.message.show()
            binding.errorLayout.button.show()
            binding.footerLayout.root.hide()
            binding.player.hide()
            binding.player.releasePlayer()
            binding.player.release()
            // The message is taken from the exception and may be null.
            binding.errorLayout.message.text = result.exception.message
        }
    }
}
