package app.playback

import kotlin.Unit
import kotlinx.coroutines.flow.Flow

/**
 * requestToken returns only Unit; tokens are exposed as a Flow through observeToken.
 */
interface ContentTokenProvider {
  suspend fun requestToken(sessionId: String): Unit

  fun observeToken(): Flow<String>
}
