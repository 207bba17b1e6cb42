package app.favorite

import com.jalvatec.kmp.favorite.data.model.request.AddPusheArchiveRequest
import com.jalvatec.kmp.favorite.data.model.request.AddPusheVodRequest
import com.jalvatec.kmp.favorite.data.model.request.AddSaligheEpisodeRequest
import kotlinx.coroutines.flow.Flow

/**
 * Contract for managing favorites (add/remove/observe) for both VOD and archive content.
 */
interface FavoriteRepository {
  /**
   * Every add and remove returns Any, so callers must cast or ignore the result.
   */
  suspend fun addPusheVod(request: AddPusheVodRequest): Any
  suspend fun removePusheVod(favoriteId: String): Any
  suspend fun removePusheArchive(favoriteId: String): Any

  /**
   * The element type of this Flow<*> is not fixed by the contract, and the same holds for
   * observeArchives.
   */
  fun observeVods(): Flow<*>

  suspend fun addSaligheEpisode(request: AddSaligheEpisodeRequest): Any
  suspend fun removeSaligheEpisode(favoriteId: String): Any

  fun observeArchives(): Flow<*>

  suspend fun addPusheArchive(request: AddPusheArchiveRequest): Any
}
