package product

import java.io.Serializable

/**
 * Always yields a non-null Serializable for the given string key.
 */
interface TextLoader {
    suspend fun load(key: String): Serializable
}
