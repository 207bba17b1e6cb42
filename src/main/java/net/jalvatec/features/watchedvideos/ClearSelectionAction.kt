/*
 * Leaves selection mode: it reports false to the mode callback, then passes an empty selected-item
 * set.
 */
package net.jalvatec.features.watchedvideos

internal class ClearSelectionAction(private val onSelectionModeChange: (Boolean) -> Unit, private val onSelectedItemsChange: (Set<Any>) -> Unit) : () -> Unit {
    override fun invoke() {
        onSelectionModeChange(false)
        onSelectedItemsChange(emptySet())
    }
}
