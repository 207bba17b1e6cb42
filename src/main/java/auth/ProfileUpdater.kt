package auth

/**
 * Both operations suspend, so they must be called from a coroutine.
 */
interface ProfileUpdater {
    suspend fun updateProfile(sessionId: String)

    /** The x-live session id, the device's stored session. */
    suspend fun logOutRemote(): String
}
