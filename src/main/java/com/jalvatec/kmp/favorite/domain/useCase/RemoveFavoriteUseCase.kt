/*
 * Contract for removing a favorite by a string id, returning a result string.
 */
package com.jalvatec.kmp.favorite.domain.useCase

interface RemoveFavoriteUseCase {

    suspend operator fun invoke(params: String): Result<String>
}
