/*
 * Asks for the bottom sheet to be shown by always passing true to the visibility callback.
 */
package net.jalvatec.features.watchedvideos

internal class OpenBottomSheetAction(private val onBottomSheetVisibilityChange: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onBottomSheetVisibilityChange(true)
    }
}
