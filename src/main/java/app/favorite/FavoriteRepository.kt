package app.favorite

import com.jalvatec.kmp.favorite.data.model.request.AddPusheArchiveRequest
import com.jalvatec.kmp.favorite.data.model.request.AddPusheVodRequest
import com.jalvatec.kmp.favorite.data.model.request.AddSaligheEpisodeRequest
import com.jalvatec.kmp.favorite.data.model.PusheArchiveDTO
import com.jalvatec.kmp.favorite.data.model.PusheIsFavoriteDTO
import com.jalvatec.kmp.favorite.data.model.PusheVodDTO
import com.jalvatec.kmp.network.data.model.BaseResponse
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Contract for managing favorites (add/remove/observe) for both VOD and archive content.
 */
interface FavoriteRepository {
  /**
   * Every add and remove returns the server's envelope in a Result.
   */
  suspend fun addPusheVod(request: AddPusheVodRequest): Result<BaseResponse<Unit>>
  suspend fun removePusheVod(vodId: String): Result<BaseResponse<Unit>>
  suspend fun removePusheArchive(vodId: String): Result<BaseResponse<Unit>>

  /**
   * Pages of the favourite VODs; observeArchives pages the favourite archive episodes.
   */
  fun observeVods(): Flow<PagingData<PusheVodDTO>>

  suspend fun addSaligheEpisode(request: AddSaligheEpisodeRequest): Result<BaseResponse<Unit>>
  suspend fun getPusheIsFavorite(id: String): Result<BaseResponse<PusheIsFavoriteDTO>>

  fun observeArchives(): Flow<PagingData<PusheArchiveDTO>>

  suspend fun addPusheArchive(request: AddPusheArchiveRequest): Result<BaseResponse<Unit>>
}
