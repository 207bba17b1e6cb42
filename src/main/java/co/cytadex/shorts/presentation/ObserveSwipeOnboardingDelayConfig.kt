/*
 * Reads the swipe-onboarding delay in seconds, using 60 seconds on any non-cancellation failure.
 * It restarts the onboarding timer only when the resulting milliseconds differ from
 * swipeOnboardingDelay.
 */
package co.cytadex.shorts.presentation

import app.config3.AppConfigDefaults
import kotlinx.coroutines.CancellationException

private suspend fun ShortsViewModel.observeSwipeOnboardingDelayConfig() {
    val onboardingDelayConfigDefault = 60L * 1000L // 60 seconds
    val delayMs: Long = try {
        loginStateProvider.countItems(AppConfigDefaults.shortsSwipeOnboardingDelaySeconds) * 1000L
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onboardingDelayConfigDefault
    }

    if (swipeOnboardingDelay == delayMs) return

    swipeOnboardingDelay = delayMs
    restartSwipeOnboardingTimer()
}
