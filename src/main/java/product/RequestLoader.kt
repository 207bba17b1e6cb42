package product

import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag
import request.ContentMetaRequest

/**
 * Loads a tag's products: the title the server gives them and the products themselves.
 */
interface RequestLoader {
    suspend fun load(key: ContentMetaRequest): Result<Pair<String?, List<ProductByTag>>>
}
