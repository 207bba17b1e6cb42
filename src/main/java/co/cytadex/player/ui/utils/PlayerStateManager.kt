package co.cytadex.player.ui.utils

import androidx.lifecycle.lifecycleScope
import co.cytadex.base.BaseFragment
import co.cytadex.player.controller.vod.PlayerProduct
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import androidx.media3.common.Player
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.evdetix.MelneNiaItem

/**
 * Manages player state auto-save and calculation logic
 */
class PlayerStateManager(
    private val sessionStore: BaseFragment
) {
    /**
     * Only one save loop runs at a time; startAutoSave cancels the previous job before launching a
     * new one.
     */
    var saveJob: Job? = null

    companion object {
        fun buildStateData(
            player: () -> Player?,
            trackSelector: () -> DefaultTrackSelector?,
            productProvider: () -> PlayerProduct?
        ): PlayerStateData? {
            // Returns null if any provider yields null, so no partial state is ever built.
            val currentPlayer = player() ?: return null
            val currentTrackSelector = trackSelector() ?: return null
            val product = productProvider() ?: return null

            return PlayerStateData(
                quality = currentTrackSelector.parameters.maxVideoBitrate,
                speed = currentPlayer.playbackParameters.speed,
                position = currentPlayer.currentPosition,
                product = product
            )
        }

        /**
         * Emits current player state through the callback
         */
        fun emitState(
            player: () -> Player?,
            trackSelector: () -> DefaultTrackSelector?,
            productProvider: () -> PlayerProduct?,
            onSaveState: (Int, Float, Long, PlayerProduct) -> Unit
        ) {
            buildStateData(player, trackSelector, productProvider)?.let { stateData ->
                onSaveState(stateData.quality, stateData.speed, stateData.position, stateData.product)
            }
        }
    }

    /**
     * Starts the auto-save job that invokes onSaveState periodically
     */
    fun startAutoSave(
        shouldSave: () -> Boolean,
        player: () -> Player?,
        trackSelector: () -> DefaultTrackSelector?,
        productProvider: () -> PlayerProduct?,
        melneNiaSavePoint: Int,
        onSaveState: (Int, Float, Long, PlayerProduct) -> Unit
    ) {
        saveJob?.cancel()
        // Tied to the fragment's lifecycle scope, so the loop ends when that lifecycle is
        // destroyed.
        saveJob = sessionStore.lifecycleScope.launch {
            while (isActive) {
                // Waits before the first save, so nothing is emitted until melneNiaSavePoint
                // seconds have passed; e.g. 30 saves at 30s, 60s, 90s.
                delay(melneNiaSavePoint.seconds)

                coroutineContext.ensureActive()

                // shouldSave and the providers are re-read on every tick.
                if (shouldSave()) {
                    emitState(player, trackSelector, productProvider, onSaveState)
                }
            }
        }
    }

    /**
     * Every [intervalSeconds] saves the position through [onSave] while no ad plays; the loop
     * replaces any running one and ends with the fragment's lifecycle.
     */
    fun observeState(
        player: () -> Player?,
        productProvider: () -> PlayerProduct?,
        melneNia: () -> MelneNiaItem?,
        isAdPlaying: () -> Boolean,
        intervalSeconds: Int,
        onSave: (Long) -> Unit
    ) {
        saveJob?.cancel()
        saveJob = sessionStore.lifecycleScope.launch {
            while (isActive) {
                delay(intervalSeconds.seconds)
                if (!isAdPlaying()) saveState(player, productProvider, melneNia, onSave)
            }
        }
    }

    /** Saves the current position once, when a player and a product are there. */
    fun saveState(
        player: () -> Player?,
        productProvider: () -> PlayerProduct?,
        melneNia: () -> MelneNiaItem?,
        onSave: (Long) -> Unit
    ) {
        val currentPlayer = player() ?: return
        productProvider() ?: return
        onSave(currentPlayer.currentPosition)
    }
}
