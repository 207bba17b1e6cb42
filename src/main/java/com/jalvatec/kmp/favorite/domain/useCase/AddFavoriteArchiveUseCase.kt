/*
 * Contract for adding an archive favorite from a string, returning a message.
 */
package com.jalvatec.kmp.favorite.domain.useCase

interface AddFavoriteArchiveUseCase {

    suspend operator fun invoke(params: String): Result<String>
}
