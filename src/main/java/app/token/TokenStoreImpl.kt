package app.token

import app.program.domain.ProgramDispatcher
import kotlin.Unit
class TokenStoreImpl(private val store: ProgramDispatcher) : TokenStore {
    /**
     * Always returns Unit; any exception from dispatch propagates to the caller.
     */
    override suspend fun storeToken(token: String): Unit {
        store.dispatch(token)
        return Unit
    }
}
