package app.token

import app.result2.UnitValue

interface TokenStore {
    /**
     * Suspends, so it runs from a coroutine; it returns UnitValue, not a success flag.
     */
    suspend fun storeToken(token: String) : UnitValue
}
