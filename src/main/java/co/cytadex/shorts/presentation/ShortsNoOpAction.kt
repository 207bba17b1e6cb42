/*
 * Action that, when invoked, only dismisses the current gesture modal.
 */
package co.cytadex.shorts.presentation

import app.compose.internal.GestureModalUtils

object ShortsNoOpAction : () -> Unit {
    override fun invoke() {
        GestureModalUtils.dismissModal()
    }
}
