package com.jalvatec.kmp.search.main.domain.usecase

import search2.SearchRequestParam

/**
 * The result type is Any?, so the signature fixes no shape for callers.
 */
interface GetSearchSectionsUseCase {
    suspend operator fun invoke(
        requestParam: SearchRequestParam,
        vodCategories: List<*>,
    ): Any?
}
