package com.jalvatec.kmp.channel.tag.domain.usecase

import java.io.Serializable

/**
 * It takes the same inputs as GetEpisodesByTagIdUseCase, but its result is typed only as
 * java.io.Serializable.
 */
interface LiveGetEpisodesByTagIdUseCase {
    suspend operator fun invoke(
        tagId: String,
        first: Int,
        clip: Boolean?
    ): Serializable
}
