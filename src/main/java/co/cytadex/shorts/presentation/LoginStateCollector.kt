/*
 * Handles each emitted login state for the shorts favorites controller. On login it fetches
 * favorite status for the item saved before login, or else the current short. On logout it bumps
 * the generation counter, clears statuses and view state, and cancels and clears all status and
 * change jobs.
 */
package co.cytadex.shorts.presentation

import com.jalvatec.kmp.authCommon.data.model.UserState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import shorts.state.ShortsFavoriteViewState

class LoginStateCollector(
    private val model: ShortsViewModel,
) : FlowCollector<UserState> {
    override suspend fun emit(value: UserState) {
        val controller = model.favoritesController
        if (value.isLogin) {
            val pendingItem = controller.pendingItem
            // The pending item is cleared before fetching, so it is used only once.
            controller.pendingItem = null
            val target = pendingItem ?: model.currentShort
            if (target != null) {
                controller.fetchFavoriteStatus(target)
            }
            return
        }

        controller.generation++
        controller._favoriteStatuses.value = emptyMap()
        controller.mutableState.value = ShortsFavoriteViewState()
        controller.statusJobs.values.toList().forEach(Job::cancel)
        controller.statusJobs.clear()
        controller.changeJobs.values.toList().forEach(Job::cancel)
        controller.changeJobs.clear()
        controller.pendingChanges.clear()
        controller.recentlyUpdatedIds.clear()
        controller.pendingItem = null
    }
}
