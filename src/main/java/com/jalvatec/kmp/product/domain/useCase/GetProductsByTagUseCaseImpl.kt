/*
 * Exposes the repository's tag-filtered paging flow as a ProductPagingSource.
 */
package com.jalvatec.kmp.product.domain.useCase

import androidx.paging.PagingData
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag
import kotlinx.coroutines.flow.Flow
import repository.ProductRepository
import request.ContentMetaRequest
import product.ProductPagingSource

class GetProductsByTagUseCaseImpl(private val repository: ProductRepository) : ProductPagingSource {
    override suspend fun loadProducts(tag: String): Flow<PagingData<ProductByTag>>{
        // Wraps the tag in a ContentMetaRequest and returns the repository's Flow unchanged.
        return repository.getProductsByTag(ContentMetaRequest(tag))
    }
}
