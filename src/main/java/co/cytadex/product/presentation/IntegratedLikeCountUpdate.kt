/*
 * A reducer that replaces a LikeCountState's list with the product's items and keeps every other
 * field through copy.
 */
package co.cytadex.product.presentation

import model.Product2
import s7.LikeCountState

class IntegratedLikeCountUpdate(private val product: Product2) :
    (LikeCountState) -> LikeCountState {
    override fun invoke(currentState: LikeCountState): LikeCountState {
        return currentState.copy(list = product.items)
    }
}
