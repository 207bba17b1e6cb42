package co.cytadex.television.presentation.fragments.episode

import co.cytadex.player.media.dana.domain.model.PlayerType

suspend fun EpisodeViewModel.fetchIspCost() {
    val result = watchTimeTracker.getIspCost(PlayerType.ARCHIVE)
    // Collectors may receive null, since getOrNull yields it instead of an error.
    eventsFlow.emit(result.getOrNull())
}
