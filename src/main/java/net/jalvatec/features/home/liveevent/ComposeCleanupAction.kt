/*
 * Callback object that dismisses the open gesture modal and returns Unit.
 */
package net.jalvatec.features.home.liveevent

import app.compose.internal.GestureModalUtils

object ComposeCleanupAction : () -> Any {
    override fun invoke(): Any {
        GestureModalUtils.dismissModal()
        return Unit
    }
}
