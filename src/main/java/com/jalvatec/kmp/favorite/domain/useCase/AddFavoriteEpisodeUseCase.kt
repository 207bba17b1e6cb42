/*
 * Contract for adding an episode favorite from a string, returning a message.
 */
package com.jalvatec.kmp.favorite.domain.useCase

interface AddFavoriteEpisodeUseCase {

    suspend operator fun invoke(params: String): Result<String>
}
