/*
 * Sends a new password through SetPasswordUseCase and publishes the outcome as a
 * SetPasswordViewState flow that moves from LOADING to SUCCESS or ERROR. A second flow, status,
 * holds a ValidatePasswordViewState that only resetStatus writes here. resetStatus returns both
 * flows to INITIAL, so a finished result can be cleared before the next attempt.
 */
package net.jalvatec.features.auth.password.setpasswordfragment

import co.cytadex.base.BaseViewModel2
import androidx.lifecycle.viewModelScope
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.launch

import com.jalvatec.kmp.authentication.password.domain.usecase.SetPasswordUseCase

import app.auth.state.ValidatePasswordViewState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import net.jalvatec.features.auth.password.passwordviewstate.SetPasswordViewState

class SetPasswordViewModel(
    private val passwordUseCase: SetPasswordUseCase
) : BaseViewModel2() {

    /**
     * The mutable flow stays private; outside code reads state, and only setPassword and
     * resetStatus change it.
     */
    private val _state = MutableStateFlow(SetPasswordViewState())
    val state = _state.asStateFlow()
    val mutableStatus = MutableStateFlow(ValidatePasswordViewState())
    val status = mutableStatus.asStateFlow()

    fun resetStatus() {
        _state.value = _state.value.copy(viewStatus = ViewStatus.INITIAL)
        mutableStatus.value = mutableStatus.value.copy(viewStatus = ViewStatus.INITIAL)
    }

    /** Sends the new password; the state ends SUCCESS, or ERROR with the server's message. */
    fun setPassword(password: String) {
        viewModelScope.launch {
            // Loading is set before collecting, so the UI shows progress for the whole time the
            // request is in flight.
            _state.value = _state.value.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
            // Each emitted Result replaces the whole state. If the flow emits more than once, the
            // last result is what stays showing. A failure that is not a JalvatecException falls
            // back to the throwable's message, or to an empty string when that is null.
            passwordUseCase.setPassword(password).collect { result ->
                _state.value = result.fold(
                    onSuccess = { _state.value.copy(isLoading = false, viewStatus = ViewStatus.SUCCESS, message = null) },
                    onFailure = {
                        val message = (it as? JalvatecException)?.errorMessage ?: it.message.orEmpty()
                        _state.value.copy(isLoading = false, viewStatus = ViewStatus.ERROR, message = UiText.DynamicString(message))
                    },
                )
            }
        }
    }

}
