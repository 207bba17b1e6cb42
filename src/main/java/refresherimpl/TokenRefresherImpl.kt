package refresherimpl

import app.broker.source.BrokerDataSource
import auth.TokenRefresher

/** The access token for a request: the stored one, refreshed first when it has run out (authModule). */
class TokenRefresherImpl(private val repository: BrokerDataSource) : TokenRefresher {
    override suspend fun refreshToken(): String? = repository.getUpdatedToken()
}
