package app.playback

import app.result2.UnitValue
import kotlinx.coroutines.flow.Flow

/**
 * requestToken returns only UnitValue; tokens are exposed as a Flow through observeToken.
 */
interface ContentTokenProvider {
  suspend fun requestToken(contentToken: String): UnitValue

  fun observeToken(): Flow<String>
}
