/*
 * Declares an empty interface; it has no members for implementers to provide.
 */
package com.jalvatec.kmp.favorite.domain.useCase

interface FavoriteUseCase
