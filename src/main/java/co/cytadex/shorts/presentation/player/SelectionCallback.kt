/*
 * Adapts an Int click handler to a selector callback by passing on the selector's data.
 */
package co.cytadex.shorts.presentation.player

import co.cytadex.player.models.Selector

class SelectionCallback(
    val onClick: (Int) -> Unit
) : (Selector<Int>) -> Unit {

    override fun invoke(selector: Selector<Int>): Unit {
        onClick(selector.data)
    }
}
