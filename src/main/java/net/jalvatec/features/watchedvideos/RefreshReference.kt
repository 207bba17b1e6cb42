package net.jalvatec.features.watchedvideos

import refresh.RefreshTarget

/**
 * Wraps the target's refresh call as a plain no-argument function so it can be passed wherever a
 * () -> Unit callback is expected.
 */
internal class RefreshReference(val receiver: RefreshTarget) : () -> Unit {
    override operator fun invoke() {
        receiver.refresh()
    }
}
