/*
 * Polls playback every 500 ms once progress tracking becomes active, timing how long ad-free
 * content plays on a visible, selected and ready player. Time between two consecutive qualifying
 * ticks is added to adCache.adElapsedMs. Reaching adIntervalMs marks the ad cache stale and starts
 * preparing pendingAd through fetchAdResult. While tracking is inactive, the loop suspends until
 * tracking resumes.
 */
package co.cytadex.shorts.presentation

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

private suspend fun ShortsViewModel.observePlayerProgress() {
    isProgressTrackingActive.first { it }
    while (true) {
        val now = SystemClock.elapsedRealtime()
        val prev = lastRecordedPosition
        // Null-gate: player must be on-screen, selected, ready, playing content,
        // and holding a non-null currentShort()
        lastRecordedPosition = if (
            isScreenVisible &&
            isPageSelected &&
            shortsPlayer.isReady() &&
            currentShort != null &&
            _playerUiStateFlow.value.isPlaying &&
            !_playerUiStateFlow.value.isAdPlaying
        ) now else null

        // Time is credited only when both this tick and the previous one passed the gate. For
        // example, ticks at 10 000 and 10 500 ms add 500 ms, while a paused gap is dropped.
        if (prev != null && lastRecordedPosition != null) {
            val delta = (now - prev).coerceAtLeast(0L)
            val isAdPlaying = _playerUiStateFlow.value.isAdPlaying
            // Only ad-free playback counts towards the ad interval.
            if (!adCache.isAdCacheStale && !isAdPlaying) {
                adCache.adElapsedMs += delta
                if (adCache.adElapsedMs >= adCache.adIntervalMs) {
                    adCache.isAdCacheStale = true
                    // Prepare the next ad unless it is already prepared or still being prepared.
                    val ad = pendingAd
                    if (ad != null) {
                        val preparedAdId = preparedAd?.first
                        if (preparedAdId != ad.id &&
                            (preparingAdId != ad.id || prepareAdJob?.isActive != true)
                        ) {
                            // Any older preparation job is cancelled first, so only one job runs.
                            prepareAdJob?.cancel(null)
                            preparingAdId = ad.id
                            prepareAdJob = viewModelScope.launch { fetchAdResult(ad) }
                        }
                    }
                }
            }
        }
        updateProgress()

        delay(500L)
        if (!isProgressTrackingActive.value) isProgressTrackingActive.first { it }
    }
}
