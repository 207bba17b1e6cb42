/*
 * Fetches the archive-player ISP cost and emits it on `episodeEvents` for listeners.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType

internal suspend fun ChannelArchiveViewModel.fetchIspCost() {
    val result = userUseCase.getIspCost(PlayerType.ARCHIVE)
    // A failed request emits null
    episodeEvents.emit(result.getOrNull())
}
