/*
 * Click callback for one cast card: forwards the member's id, name and list position to onSelect.
 */
package co.cytadex.product.presentation.fragments.product

import app.movie.model.Cast

class ProductItemClickAction(
    val onSelect: (String, String, Int) -> Unit,
    val item: Cast,
    val position: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        onSelect.invoke(
            item.id,
            item.name,
            position,
        )
        return Unit
    }
}
