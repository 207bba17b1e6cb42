/*
 * Declares the contract for removing a favorite by id; success carries a nullable message.
 */
package com.jalvatec.kmp.favorite.domain.useCase

interface RemoveFavoriteUseCase {

    suspend operator fun invoke(id: String): Result<String?>
}
