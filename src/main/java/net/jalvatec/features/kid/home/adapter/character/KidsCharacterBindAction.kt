/*
 * Wraps a character click as a no-argument action that passes the item and holder.d() to the
 * handler, if one is set.
 */
package net.jalvatec.features.kid.home.adapter.character

import ja.KidsCharacterItem

internal class KidsCharacterBindAction(
    private val onClickBanner: ((KidsCharacterItem, Int) -> Unit)?,
    private val element: KidsCharacterItem,
    private val holder: KidsCharacterViewHolder,
) : () -> Unit {
    override fun invoke() {
        onClickBanner?.invoke(element, holder.d())
    }
}
