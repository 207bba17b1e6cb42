package product

import related.RelatedItem

/**
 * Loads the related row of the given content id.
 */
interface TextLoader {
    suspend fun load(key: String): Result<List<RelatedItem>>
}
