/*
 * Contract for fetching one episode's detail by id as a Result.
 */
package com.jalvatec.kmp.channel.episode.domian.usecase

import com.jalvatec.kmp.channel.episode.domian.model.Episode

interface GetEpisodeDetailUseCase {
    suspend fun getEpisodeDetail(id: String): Result<Episode>
}
