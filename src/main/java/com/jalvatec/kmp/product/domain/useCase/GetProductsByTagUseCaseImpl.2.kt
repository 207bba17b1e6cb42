/*
 * Fetches content metas through the repository and returns the first meta's title paired with what
 * ve_2.B returns for that same meta.
 */
package com.jalvatec.kmp.product.domain.useCase

import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.productcommon.data.model.meta.ContentMetaDto
import productrepository.ProductRepository
import productrequest.ContentMetaRequest
import productusecase.GetProductsByTagUseCase

class GetProductsByTagUseCaseImpl(
    private val productRepository: ProductRepository
) : GetProductsByTagUseCase {
    override suspend fun invoke(request: ContentMetaRequest): Result<Pair<String?, ArrayList<ContentMetaDto?>>> {
        val result = productRepository.fetchContentMetas(
            request = request
        )
        // a failed request is reported without its original cause
        if (result.isFailure) return Result.failure(Exception())
        // A null body or an empty meta list still succeeds, with a null title.
        val data = result.getOrThrow().body

        val kandoo = data?.contentMetas?.firstOrNull()
        return Result.success(
            Pair(
                first = kandoo?.title,
                second = ve_2.B(kandoo)
            )
        )
    }
}
