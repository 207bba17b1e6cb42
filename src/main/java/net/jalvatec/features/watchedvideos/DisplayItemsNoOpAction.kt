/*
 * One shared instance; invoking it has no effect and returns Unit.
 */
package net.jalvatec.features.watchedvideos

internal val DisplayItemsNoOpAction = object : () -> Unit {
    override fun invoke() {
        // NoOp
    }
}
