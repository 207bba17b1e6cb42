/*
 * A shared no-argument action that calls GestureModalUtils.dismissModal each time it is invoked.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import app.compose.internal.GestureModalUtils

object UnitActionHolder : () -> Unit {
    override fun invoke() {
        GestureModalUtils.dismissModal()
    }
}
