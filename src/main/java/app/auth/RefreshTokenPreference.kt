package app.auth

/**
 * Holds a refresh token together with its expiry time.
 */
data class RefreshTokenPreference(
    val token: String,
    val expireTime: Long
)
