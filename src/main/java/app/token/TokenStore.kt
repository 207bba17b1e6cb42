package app.token

import kotlin.Unit
interface TokenStore {
    /**
     * Suspends, so it runs from a coroutine; it returns Unit, not a success flag.
     */
    suspend fun storeToken(token: String) : Unit
}
