/*
 * A shared no-argument callback that does nothing when invoked.
 */
package net.jalvatec.features.watchedvideos

internal val DeletionSheetNoOpAction = object : () -> Unit {
    override fun invoke() {
        // NoOp
    }
}
