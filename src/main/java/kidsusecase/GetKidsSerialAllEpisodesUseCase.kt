package kidsusecase

import app.kids.season.ValbeNixSeason

/** One page of a kids serial's episodes merged into its seasons (GetKidsSerialAllEpisodesUseCaseImpl). */
interface GetKidsSerialAllEpisodesUseCase {
    suspend fun invoke(motherContentId: String, contentId: String, offset: Int, limit: Int, serialSeasons: List<ValbeNixSeason>): Result<List<ValbeNixSeason>>
}
