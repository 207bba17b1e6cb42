/*
 * Accepts a selected-item set and ignores it; one instance is shared.
 */
package net.jalvatec.features.watchedvideos

internal val SelectedItemsNoOpAction = object : (Set<Any>) -> Unit {
    override fun invoke(it: Set<Any>) {
        // NoOp
    }
}
