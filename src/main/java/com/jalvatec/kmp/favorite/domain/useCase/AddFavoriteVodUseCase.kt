/*
 * Contract for adding a VOD favorite from a string, returning a message.
 */
package com.jalvatec.kmp.favorite.domain.useCase

interface AddFavoriteVodUseCase {

    suspend operator fun invoke(params: String): Result<String>
}
