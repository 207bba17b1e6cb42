package kidsusecase

import app.kids.season.ValbeNixRelated

/** The related tab of a kids content (GetKidsRelatedUseCaseImpl). */
interface GetKidsRelatedUseCase {
    suspend fun invoke(contentId: String): Result<ValbeNixRelated>
}
