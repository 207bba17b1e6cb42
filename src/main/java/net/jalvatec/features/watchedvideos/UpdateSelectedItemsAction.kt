/*
 * Replaces the held selection set with the one passed in, without merging it with the previous
 * set.
 */
package net.jalvatec.features.watchedvideos

import androidx.compose.runtime.MutableState

internal class UpdateSelectedItemsAction(private val selectedItemsState: MutableState<Set<Any>>) : (Set<Any>) -> Unit {
    override fun invoke(it: Set<Any>) {
        selectedItemsState.value = it
    }
}
