/*
 * Suspending wrapper that passes personId to the view model's getActor.
 */
package co.cytadex.product.presentation.fragments.actors

import com.jalvatec.kmp.product.presentation.ActorViewModel as ProductDetailViewModel

internal suspend fun actorRouteLoad1(viewModel: ProductDetailViewModel, personId: String) {
    viewModel.getActor(personId)
}
