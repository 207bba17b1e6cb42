package net.jalvatec.features.auth.password.setpasswordfragment

import co.cytadex.base.enum_.ViewStatus
import app.auth.state.ValidatePasswordViewState as ValidationState

internal class ValidatePasswordSuccessUpdate(
    private val password: String,
) : (ValidationState) -> ValidationState {
    /**
     * Keeps any earlier messageId; only the password and status change.
     */
    override fun invoke(state: ValidationState) =
        state.copy(
            password = password,
            viewStatus = ViewStatus.SUCCESS,
        )
}
