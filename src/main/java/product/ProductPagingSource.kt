/*
 * Supplies a paged flow of products for one tag.
 */
package product

import androidx.paging.PagingData
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag
import kotlinx.coroutines.flow.Flow

interface ProductPagingSource {
    suspend fun loadProducts(tag: String): Flow<PagingData<ProductByTag>>
}
