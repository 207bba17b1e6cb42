package productusecase

import related.RelatedItem

/** The related row of a product page (GetRelatedUseCaseImpl). */
interface GetRelatedUseCase {
    suspend operator fun invoke(request: String): Result<List<RelatedItem>>
}
