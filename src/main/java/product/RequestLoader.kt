package product

import java.io.Serializable
import request.ContentMetaRequest

/**
 * Always yields a non-null Serializable, unlike the nullable fetcher results.
 */
interface RequestLoader {
    suspend fun load(key: ContentMetaRequest): Serializable
}
