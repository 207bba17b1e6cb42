/*
 * Reducer passed to updateState that stores a new product tag and resets viewStatus to INITIAL,
 * keeping other fields.
 */
package net.jalvatec.features.home.productlist

import co.cytadex.base.enum_.ViewStatus

internal class SetProductTagUpdate(
    private val tag: String
) : Function1<ProductsByTagState, ProductsByTagState> {
    override fun invoke(state: ProductsByTagState) = state.copy(
        viewStatus = ViewStatus.INITIAL,
        productTag = tag
    )
}
