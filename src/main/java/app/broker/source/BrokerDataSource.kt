/*
 * Declares event sending, clearing and token reading, plus a nullable RefreshTokenPreference flow.
 */
package app.broker.source

import app.auth.RefreshTokenPreference
import kotlinx.coroutines.flow.Flow

interface BrokerDataSource {
    suspend fun sendEvent(event: String)
    fun getEvents(): Flow<RefreshTokenPreference?>
    suspend fun clear()
    suspend fun getUpdatedToken(): String?
}
