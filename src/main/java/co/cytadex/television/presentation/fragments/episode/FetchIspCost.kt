/*
 * Fetches the archive player's ISP cost and emits it to eventsFlow, or null if the call failed.
 */
package co.cytadex.television.presentation.fragments.episode

import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType

suspend fun EpisodeViewModel.fetchIspCost() {
    val result = watchTimeTracker.getIspCost(PlayerType.ARCHIVE)
    eventsFlow.emit(result.getOrNull())
}
