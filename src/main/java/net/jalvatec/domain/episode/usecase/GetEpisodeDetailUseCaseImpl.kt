/*
 * Fetches one episode's detail from the repository and reshapes it as a flow of a single Episode,
 * running upstream work on the IO dispatcher. The id is stripped of slashes before the request.
 * The repository flow is collected lazily, only when the returned flow is collected. Success
 * responses are narrowed to one Episode and errors are re-emitted with the same message, status
 * and error.
 */
package net.jalvatec.domain.episode.usecase

import network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.jalvatec.data.sharemodel.Episode
import repository.EpisodeRepository
import usecases.GetEpisodeDetailUseCase

class GetEpisodeDetailUseCaseImpl(private val remoteDataSource: EpisodeRepository) :
    GetEpisodeDetailUseCase {

    override suspend fun invoke(episodeId: String): Flow<ApiResponse<Episode>> {
        var mEpisodeId = episodeId
        // Every slash is removed, not just a leading one, so "/ep/12" is requested as "ep12".
        if (episodeId.contains("/")) {
            mEpisodeId = episodeId.replace("/", "")
        }
        val executor = remoteDataSource.getEpisodeDetail(episodeId = mEpisodeId)
        // Maps the API response to its first episode; other states are not forwarded
        return flow<ApiResponse<Episode>> {
            executor.collect {
                when (it) {
                    is ApiResponse.Success -> {
                        // A null body, a null container or an empty list all yield a default
                        // Episode() wrapped in Success, not an Error; code, headers and freshness
                        // flag pass through unchanged.
                        emit(
                            ApiResponse.Success(
                                data = it.data?.body?.episodeListContainer?.firstOrNull() ?: Episode(),
                                code = it.code,
                                headers = it.headers,
                                isFreshData = it.isFreshData
                            )
                        )
                    }
                    is ApiResponse.Error -> {
                        emit(ApiResponse.Error(it.message, it.status, it.error))
                    }
                    else -> {}
                }
            }
        }.flowOn(Dispatchers.IO)
    }

}
