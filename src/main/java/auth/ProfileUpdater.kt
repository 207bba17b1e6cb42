package auth

/**
 * Both operations suspend, so they must be called from a coroutine.
 */
interface ProfileUpdater {
    suspend fun updateProfile(name: String)

    suspend fun logOutRemote()
}
