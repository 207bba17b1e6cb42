/*
 * A no-argument click action that passes its item to the callback, or does nothing if the callback
 * is null.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

internal class VodPortraitActionLambda(
    private val onItemClick: ((VodPortraitItemData) -> Unit)?,
    private val item: VodPortraitItemData,
): Function0<Unit> {
    override fun invoke() {
        onItemClick?.invoke(item)
    }
}
