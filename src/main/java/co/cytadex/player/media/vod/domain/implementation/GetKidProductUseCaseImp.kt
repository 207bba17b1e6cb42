/*
 * Looks up a kid product by id through the repository and returns its inner product, or null when
 * none is found.
 */
package co.cytadex.player.media.vod.domain.implementation

import co.cytadex.player.models.vod.product.Product
import domain.GetKidProductUseCase
import domain.KidProductRepository

class GetKidProductUseCaseImp (val repository: KidProductRepository) : GetKidProductUseCase {
    override suspend fun invoke(productId: String): Product? =
        repository.getKidProduct(productId)
            ?.product
}
