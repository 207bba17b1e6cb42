/*
 * Contract for checking whether an item named by a string is a favorite.
 */
package com.jalvatec.kmp.favorite.domain.useCase

import model.FavoriteStatus

interface GetIsFavoriteUseCase {

    suspend operator fun invoke(params: String): Result<FavoriteStatus>
}
