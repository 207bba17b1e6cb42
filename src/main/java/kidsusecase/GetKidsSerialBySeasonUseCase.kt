package kidsusecase

import app.kids.season.ValbeNixSeason

/** The episodes of one season of a kids serial (GetKidsSerialByBySeasonUseCaseImpl). */
interface GetKidsSerialBySeasonUseCase {
    suspend fun invoke(motherContentId: String, contentId: String, seasonIndex: Int, limit: Int, serialSeason: ValbeNixSeason): Result<ValbeNixSeason>
}
