/*
 * Contract for session storage: clearing the session, recording refresh and login times, and
 * reading a cached value selected by a flag.
 */
package auth

interface SessionStore {
    fun clearSession()
    fun setRefreshTime(time: Long)
    fun setLoginTime(time: Long)
    fun getCachedValue(flag: Boolean): String?
}
