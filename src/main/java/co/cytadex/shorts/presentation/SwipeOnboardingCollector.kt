/*
 * Marks swipe onboarding enabled on every emission, and dismissed only when true arrives. It
 * restarts the onboarding timer each time.
 */
package co.cytadex.shorts.presentation

import kotlinx.coroutines.flow.FlowCollector

class SwipeOnboardingCollector(
    private val model: ShortsViewModel,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value == true) {
            model.isSwipeOnboardingDismissed = true
        }
        model.isSwipeOnboardingEnabled = true
        model.restartSwipeOnboardingTimer()
    }
}
