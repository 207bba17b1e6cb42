/*
 * Maps an ActorViewState to a copy with status INITIAL and no message, keeping every other field.
 */
package co.cytadex.product.presentation.fragments.actors

import co.cytadex.base.enum_.ViewStatus
import app.viewstate.ActorViewState

internal object ClearMessageUpdate : (ActorViewState) -> ActorViewState {
    override fun invoke(state: ActorViewState): ActorViewState {
        return state.copy(viewStatus = ViewStatus.INITIAL, message = null)
    }
}
