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
import r3.x_2
import s4.h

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
    private var autoSaveJob: Job? = null

    companion object {
        fun buildStateData(
            player: () -> x_2?,
            trackSelector: () -> h?,
            productProvider: () -> PlayerProduct?
        ): PlayerStateData? {
            // Returns null if any provider yields null, so no partial state is ever built.
            val currentPlayer = player() ?: return null
            val currentTrackSelector = trackSelector() ?: return null
            val product = productProvider() ?: return null

            return PlayerStateData(
                quality = currentTrackSelector.a().d,
                speed = currentPlayer.e().a,
                position = currentPlayer.d0(),
                product = product
            )
        }

        /**
         * Emits current player state through the callback
         */
        fun emitState(
            player: () -> x_2?,
            trackSelector: () -> h?,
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
        player: () -> x_2?,
        trackSelector: () -> h?,
        productProvider: () -> PlayerProduct?,
        melneNiaSavePoint: Int,
        onSaveState: (Int, Float, Long, PlayerProduct) -> Unit
    ) {
        autoSaveJob?.cancel()
        // Tied to the fragment's lifecycle scope, so the loop ends when that lifecycle is
        // destroyed.
        autoSaveJob = sessionStore.lifecycleScope.launch {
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
}
