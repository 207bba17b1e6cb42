/*
 * Keeps the progress bar and live-edge controls in step with the view model's playbackProgress
 * flow. collectUiState suspends and re-collects the flow each time the fragment's view lifecycle
 * reaches STARTED, cancelling collection when it drops below. Every value sets the progress bar.
 * Once isUiReady is true, isNearEnd chooses a live look: indicator shown, red scrubber, go-live
 * hidden and speed capped at the configured value. Otherwise it shows a behind-live look:
 * indicator hidden, not_live scrubber, offset text, and go-live shown unless hasActivePlayback.
 */
package co.cytadex.floatplayer.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.content.ContextCompat as ColorCompat
import media.TimeFormatUtil
import net.jalvatec.R
import player.setPlaybackSpeed

class ObserveUiStateLambda(private val fragment: FloatPlayerFragment) {
    internal suspend fun collectUiState() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    fragment.viewModel.playbackProgress.collect(kotlinx.coroutines.flow.FlowCollector<Long> { value ->
            fragment.motionBinding!!.progressBar.setProgress(value.toInt())
            if (fragment.isUiReady) {
                if (fragment.exoManager.isNearEnd()) {
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    fragment.controlsBinding!!.liveIndicator.visibility = 0
                    fragment.controlsBinding!!.timeBar.setScrubberColor(ColorCompat.getColor(fragment.requireContext(), R.color.red))
                    fragment.controlsBinding!!.goLiveButton.visibility = 8

                    val selector = fragment.exoManager.getActiveSpeed()
                    if (selector != null) {
                        val currentSpeedFactor: Float = selector.data
                        val playbackSpeed = fragment.exoManager.playbackSpeed

                        // Drop back to the configured speed when playing faster than it.
                        if (currentSpeedFactor > playbackSpeed) {
                            fragment.exoManager.playerWrapper?.setPlaybackSpeed(playbackSpeed)
                        }
                    }
                }
                else {
                    fragment.controlsBinding!!.liveIndicator.visibility = 8
                    fragment.controlsBinding!!.timeBar.setScrubberColor(ColorCompat.getColor(fragment.requireContext(), R.color.not_live))

                    val exoManager = fragment.exoManager
                    // Negative while behind the end, e.g. position 40000 and duration 60000 give
                    // -20000 before formatting.
                    val liveTime = exoManager.getCurrentPosition() - exoManager.getDuration()
                    fragment.controlsBinding!!.liveTimeText.text =
                        TimeFormatUtil.getStringForTime(exoManager.formatBuilder, exoManager.formatter, liveTime)

                    fragment.controlsBinding!!.goLiveButton.visibility = if (fragment.exoManager.hasActivePlayback())  8 else 0
                }
            }
        })
        }
    }
}
