package co.cytadex.shorts.presentation

import app.config3.AppConfigDefaults

private suspend fun ShortsViewModel.observeAdIntervalConfig() {
    // The value is in seconds; the Long factor below keeps large values from overflowing Int.
    val intervalSeconds: Int = loginStateProvider.countItems(AppConfigDefaults.shortsAdsIntervalSeconds)
    // Seconds → ms, clamped to non-negative.
    val intervalMs = (intervalSeconds * 1000L).coerceAtLeast(0L)
    adCache.adIntervalMs = intervalMs
    // Already past the new interval: the cached ad is stale.
    if (!adCache.isAdCacheStale && adCache.adElapsedMs >= intervalMs) adCache.isAdCacheStale = true
}
