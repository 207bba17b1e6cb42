/*
 * Maps a failed password validation onto the view state: sets messageId and FAILED status, while
 * copy keeps every other field.
 */
package net.jalvatec.features.auth.password.setpasswordfragment

import co.cytadex.base.enum_.ViewStatus
import app.auth.state.ValidatePasswordViewState as ValidationState

internal class ValidatePasswordFailureUpdate(
    private val validateResult: Int?,
) : (ValidationState) -> ValidationState {
    /**
     * A null validateResult clears any earlier messageId instead of keeping it.
     */
    override fun invoke(state: ValidationState) =
        state.copy(
            messageId = validateResult,
            viewStatus = ViewStatus.FAILED,
        )
}
