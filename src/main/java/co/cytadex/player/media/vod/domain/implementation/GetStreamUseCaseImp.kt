/*
 * Fetches a stream from the repository and exposes it as a flow that emits exactly one Result. The
 * fetch runs when invoke is called, not when the flow is collected, so a repository exception is
 * thrown by invoke itself.
 */
package co.cytadex.player.media.vod.domain.implementation

import co.cytadex.player.models.vod.stream.Stream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import voddomain.GetStreamUseCase
import voddomain.VodRepository

class GetStreamUseCaseImp(private val repository: VodRepository) : GetStreamUseCase {

    override suspend fun invoke(
        vodId: String,
        episodeId: String,
        ekranId: String?
    ): Flow<Result<Stream>> {

        // An ekran id selects the ekran stream instead of the regular one
        val response = if (ekranId.isNullOrEmpty()) {
            repository.getStream(vodId, episodeId)
        } else {
            repository.getEkran(vodId, episodeId, ekranId)
        }

        return flow {
            // A stream with an empty source list emits a failure with the message empty_stream.
            if (response == null || response.source.isEmpty()) {
                emit(Result.failure(Exception("empty_stream")))
            } else {
                emit(Result.success(response))
            }
        }
    }
}
