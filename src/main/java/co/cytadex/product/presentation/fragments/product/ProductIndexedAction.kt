/*
 * When invoked, passes the stored related item and its index to content, then returns Unit.
 */
package co.cytadex.product.presentation.fragments.product

import related.RelatedItem

class ProductIndexedAction(
    val content: (RelatedItem, Int) -> Unit,
    val item: RelatedItem,
    val index: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        content.invoke(item, index)
        return Unit
    }
}
