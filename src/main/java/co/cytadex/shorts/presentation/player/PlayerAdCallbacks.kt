package co.cytadex.shorts.presentation.player

import co.cytadex.player.ads.AdsCallback

/**
 * The custom ads' reports to the shorts feed (written from the feed's view model): an ad start and
 * its end mark the feed's ad kind, its progress and end refresh the feed's progress and autoplay,
 * while the shorts feed holds the player.
 */
class PlayerAdCallbacks(
    private val guard: ActiveStateGuard,
    private val onCustomAdStarted: () -> Unit,
    private val onCustomAdEnded: () -> Unit,
    private val onProgress: () -> Unit,
    private val onAutoplayChanged: () -> Unit,
) : AdsCallback {
    override fun onAdStarted(skipOffsetMs: Long) {
        if (guard.isActive()) onCustomAdStarted()
    }

    override fun onSkipCountdown(timeInMillis: Long) {}

    override fun onSkipOffset(timeInMillis: Long) {}

    override fun onProgressUpdate(currentTime: Long, duration: Long, buffer: Long, isLive: Boolean) {
        if (guard.isActive()) onProgress()
    }

    override fun onPlayingChanged(isPlaying: Boolean) {}

    override fun onTapped() {}

    override fun onCompleted() {
        onCustomAdEnded()
        if (guard.isActive()) onAutoplayChanged()
    }

    override fun onError(errorMessage: String) {}
}
