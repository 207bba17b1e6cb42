/*
 * Suspending wrapper, like actorRouteLoad1, that calls getActor with personId.
 */
package co.cytadex.product.presentation.fragments.actors

import com.jalvatec.kmp.product.presentation.ActorViewModel as ProductDetailViewModel

internal suspend fun actorRouteLoad2(viewModel: ProductDetailViewModel, personId: String) {
    viewModel.getActor(personId)
}
