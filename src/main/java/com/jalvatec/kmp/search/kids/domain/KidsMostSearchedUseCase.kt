/*
 * Declares a suspendable, limit-bounded most-searched lookup that returns a Result.
 */
package com.jalvatec.kmp.search.kids.domain

import search.ProductMostSearchedDTO

interface KidsMostSearchedUseCase {
    suspend operator fun invoke(limit: Int): Result<List<ProductMostSearchedDTO>>
}
