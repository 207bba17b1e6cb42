/*
 * Contract for getting a new token; refreshToken suspends and may return null.
 */
package auth

interface TokenRefresher {
    suspend fun refreshToken(): String?
}
