/*
 * Wraps the repository's insertProduct flow in a new flow that re-emits each of its values
 * unchanged, calling insertProduct only when the returned flow is collected.
 */
package net.jalvatec.domain.search.usecase

import kotlinx.coroutines.flow.flow
import net.jalvatec.data.sharemodel.product.Product
import repositories.SearchRepository

class InsertProductUseCaseImpl(private val repository: SearchRepository) :
    net.jalvatec.domain.search.usecase.InsertProductUseCase {
    override fun invoke(product: Product) = flow {
        repository.insertProduct(product).collect { emit(it) }
    }
}
