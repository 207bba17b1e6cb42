/*
 * Fetches one episode's detail from EpisodeRepository and converts the first entry of the
 * response's episode list to a domain Episode. The id is normalised before the call, and the
 * repository Result is folded into a Result<Episode>.
 */
package com.jalvatec.kmp.channel.episode.domian.usecase

import androidx.compose.ui.platform.u1_2
import repository.EpisodeRepository
import com.jalvatec.kmp.channel.episode.data.model.EpisodeDTO
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.network.exception.JalvatecException

class GetEpisodeDetailUseCaseImpl(
    private val dataSource: EpisodeRepository
) : GetEpisodeDetailUseCase {
    override suspend fun getEpisodeDetail(id: String): Result<Episode> {
        // Every slash is stripped before the request, so "12/34/" is sent as "1234"; an id without
        // slashes goes through unchanged. This local id shadows the parameter.
        val id = when {
            id.contains("/") -> {
                id.replace("/", "")
            }

            else -> {
                id
            }
        }
        // An empty episode list still succeeds with a default EpisodeDTO. Other failures become
        // JalvatecException with code 0.
        return dataSource.getEpisodeDetail(id).fold(onSuccess = {
            Result.success(
                it.body?.episodeListContainer?.firstOrNull().let { episode ->
                    u1_2.toEpisode(
                        episode
                            ?: EpisodeDTO(), ""
                    )
                }
            )
        }, onFailure = {
            if (it is JalvatecException)
                Result.failure(it)
            else
                Result.failure(JalvatecException(it.message.orEmpty(), 0))
        })
    }
}
