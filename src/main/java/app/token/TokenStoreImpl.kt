package app.token

import app.program.domain.ProgramDispatcher
import app.result2.UnitValue

class TokenStoreImpl(private val store: ProgramDispatcher) : TokenStore {
    /**
     * Always returns UnitValue; any exception from dispatch propagates to the caller.
     */
    override suspend fun storeToken(token: String): UnitValue {
        store.dispatch(token)
        return UnitValue
    }
}
