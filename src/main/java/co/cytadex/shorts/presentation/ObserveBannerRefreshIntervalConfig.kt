/*
 * Turns the configured banner refresh seconds into milliseconds, using 20 minutes if the read
 * throws anything other than cancellation. It applies the result to archiveBannerController only
 * when no interval is set yet or the interval has changed, and then reschedules the refresh.
 */
package co.cytadex.shorts.presentation

import app.config3.AppConfigDefaults
import kotlinx.coroutines.CancellationException

private suspend fun ShortsViewModel.observeBannerRefreshIntervalConfig() {
    val refreshIntervalConfigDefault = 20L * 60L * 1000L // 20 minutes
    val intervalMs: Long = try {
        loginStateProvider.countItems(AppConfigDefaults.shortsBannerRefreshIntervalSeconds) * 1000L
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        refreshIntervalConfigDefault
    }

    // Never refresh more often than once a minute.
    val refreshIntervalMs = maxOf(60_000L, intervalMs)
    val controller = archiveBannerController
    // Example: 30 seconds becomes 30 000 ms, which is raised to 60 000; an unchanged interval
    // skips rescheduling.
    if (!controller.isRefreshIntervalSet || refreshIntervalMs != controller.refreshIntervalMs) {
        controller.refreshIntervalMs = refreshIntervalMs
        controller.isRefreshIntervalSet = true
        // Reset the current banner and its refresh job.
        if (controller.lastRefreshAtMs() > 0L) {
            controller.currentBanner.value = null
            controller.refreshJob?.cancel(null)
            controller.refreshJob = null
        }
        controller.scheduleRefresh()
    }
}
