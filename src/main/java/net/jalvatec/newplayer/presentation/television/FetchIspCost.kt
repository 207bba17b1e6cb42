/*
 * Loads the live-player ISP cost and emits it, or null on failure, into ispCostFlow.
 */
package net.jalvatec.newplayer.presentation.television

import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType

internal suspend fun TelevisionPlayerViewModel.fetchIspCost() {
    ispCostFlow.emit(ispCostRepository.getIspCost(PlayerType.LIVE).getOrNull())
}
