/*
 * A shared no-argument callback whose invocation changes nothing and returns Unit.
 */
package net.jalvatec.features.watchedvideos

internal val WatchedVideosRouteNoOpAction = object : () -> Unit {
    override fun invoke() {
        // NoOp
    }
}
