/*
 * Builds a one-argument function whose behavior kind picks. Kind 0 passes a tapped SerialProduct
 * and its one-based position to the callback and returns Unit. Kind 1 takes a LiveEventState and
 * returns a copy whose components hold the ad banner at index.
 */
package co.cytadex.product.presentation.fragments.product

import app.ads.AdsDataModel
import app.editorial.component.Component
import app.editorial.component.ComponentAdsBanner
import net.jalvatec.features.home.liveevent.LiveEventState
import app.movie.model.SerialProduct

class ListItemUpdater : (Any?) -> Any? {
    val kind: Int
    val index: Int
    val first: Any?
    val second: Any?

    constructor(index: Int, ad: AdsDataModel, componentId: String) {
        kind = 1
        this.index = index
        first = ad
        second = componentId
    }

    constructor(onItemClick: (SerialProduct, Int) -> Any?, item: SerialProduct, index: Int) {
        kind = 0
        first = onItemClick
        second = item
        this.index = index
    }

    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            val onItemClick = first as (SerialProduct, Int) -> Any?
            onItemClick.invoke(second as SerialProduct, index + 1)
            Unit
        }
        else -> {
            val ad = first as AdsDataModel
            val componentId = second as String
            val currentState = argument as LiveEventState
            // Banners already using componentId are dropped first, so one banner per id remains;
            // null components start from an empty list.
            val updatedComponents: MutableList<Component> = currentState.components?.filter {
                !(it is ComponentAdsBanner && it.componentId == componentId)
            }?.toMutableList() ?: mutableListOf()
            val size = updatedComponents.size
            // With 3 components left and index 5, the banner goes to 3, the end.
            val insertIndex = if (index <= size) index else size
            updatedComponents.add(insertIndex, ComponentAdsBanner(ad, componentId))
            currentState.copy(components = updatedComponents)
        }
    }
}
