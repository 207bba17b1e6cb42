/*
 * Inserts a product via the repository and emits each resulting value downstream as a Long.
 */
package com.jalvatec.kmp.search.kids.domain

import entity.Product
import kotlinx.coroutines.flow.FlowCollector
import repository.MostSearchRepository

internal suspend fun FlowCollector<Long>.insertProductMostSearch(
    repository: MostSearchRepository,
    product: Product,
) {
    repository.insertProduct(product)
        .collect(LongCollector(this))
}
