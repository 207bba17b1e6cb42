package cache

/**
 * The signed-in user's access token as stored on the device; null when nobody is signed in.
 */
interface TokenCacheService {
    suspend fun getToken(): String?
}
