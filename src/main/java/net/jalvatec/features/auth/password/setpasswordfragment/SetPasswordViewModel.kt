package net.jalvatec.features.auth.password.setpasswordfragment

import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus

import com.jalvatec.kmp.authentication.password.domain.usecase.SetPasswordUseCase

import app.auth.state.ValidatePasswordViewState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import net.jalvatec.features.auth.password.passwordviewstate.SetPasswordViewState

class SetPasswordViewModel(
    private val passwordUseCase: SetPasswordUseCase
) : BaseViewModel2() {

    private val _state = MutableStateFlow(SetPasswordViewState())
    val state = _state.asStateFlow()
    private val _status = MutableStateFlow(ValidatePasswordViewState())
    val status = _status.asStateFlow()

    /**
     * Puts both flows back to INITIAL so a reopened screen does not act on the last SUCCESS or
     * FAILED again. Every other field keeps its value.
     */
    fun resetStatus() {
        _state.value = _state.value.copy(viewStatus = ViewStatus.INITIAL)
        _status.value = _status.value.copy(viewStatus = ViewStatus.INITIAL)
    }

}
