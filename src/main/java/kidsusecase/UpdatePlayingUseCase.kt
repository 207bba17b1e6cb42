package kidsusecase

import app.kids.season.ValbeNixSeason

/** Moves the playing mark in the seasons' episodes (UpdatePlayingUseCaseImpl). */
interface UpdatePlayingUseCase {
    suspend fun invoke(pagedList: List<ValbeNixSeason>, seasonIndex: Int, seriesIndex: Int, seasonIsPlaying: Int): List<ValbeNixSeason>
}
