package co.cytadex.floatplayer.ui

import android.view.View
import co.cytadex.player.ads.AdsCallback

/**
 * Shows the float player's ad state (written from its caller): the ads flag of the view model,
 * the skip countdown, and the skip and learn-more buttons of a custom ad.
 */
class AdDialogCallbacks(private val fragment: FloatPlayerFragment) : AdsCallback {
    override fun onAdStarted(skipOffsetMs: Long) {
        fragment.viewModel.setLoading(true)
    }

    override fun onSkipCountdown(timeInMillis: Long) {
        val binding = fragment._binding ?: return
        binding.skipButton.visibility = View.VISIBLE
        binding.txtSkip.text = if (timeInMillis > 0) "${(timeInMillis + 999) / 1000}" else fragment.getString(net.jalvatec.R.string.skip_ad)
    }

    override fun onSkipOffset(timeInMillis: Long) {}

    override fun onProgressUpdate(currentTime: Long, duration: Long, buffer: Long, isLive: Boolean) {}

    override fun onPlayingChanged(isPlaying: Boolean) {}

    override fun onTapped() {}

    override fun onCompleted() {
        fragment.viewModel.setLoading(false)
        val binding = fragment._binding ?: return
        binding.skipButton.visibility = View.GONE
        binding.learnMoreButton.visibility = View.GONE
    }

    override fun onError(errorMessage: String) = onCompleted()
}
