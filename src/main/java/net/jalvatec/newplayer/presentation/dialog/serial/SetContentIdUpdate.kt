/*
 * Reducer that stores the given content id, clears loading and resets view status to INITIAL,
 * keeping every other field of the copied state.
 */
package net.jalvatec.newplayer.presentation.dialog.serial

import co.cytadex.base.enum_.ViewStatus
import net.jalvatec.newplayer.presentation.dialog.serial.state.DalroRiaViewState

class SetContentIdUpdate(
    private val contentId: String
): (DalroRiaViewState) -> DalroRiaViewState {
    override fun invoke(state: DalroRiaViewState): DalroRiaViewState {
        return state.copy(isLoading = false, viewStatus = ViewStatus.INITIAL, contentId = contentId)
    }
}
