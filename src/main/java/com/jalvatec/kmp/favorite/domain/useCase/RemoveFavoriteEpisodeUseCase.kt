/*
 * Declares the contract for removing a favorite episode by id.
 */
package com.jalvatec.kmp.favorite.domain.useCase

interface RemoveFavoriteEpisodeUseCase {

    suspend operator fun invoke(id: String): Result<String>
}
