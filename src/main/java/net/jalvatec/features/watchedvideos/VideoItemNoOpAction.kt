/*
 * A single reusable do-nothing callback that takes no arguments and returns Unit.
 */
package net.jalvatec.features.watchedvideos

internal val VideoItemNoOpAction = object : () -> Unit {
    override fun invoke() {
        // NoOp
    }
}
