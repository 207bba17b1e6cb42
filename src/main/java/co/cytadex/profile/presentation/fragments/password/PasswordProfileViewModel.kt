/*
 * Sends a new password through PasswordProfileUseCase and records progress and outcome in a
 * StateFlow of PasswordViewState. setPassword marks the state as loading. For each result the use
 * case's flow emits, it then posts SUCCESS with the response message or FAILED with an error
 * message. Each update copies the current state, so any field it does not set carries over.
 */
package co.cytadex.profile.presentation.fragments.password

import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.profile.presentation.state.PasswordViewState
import com.jalvatec.kmp.network.exception.JalvatecException
import hr.PasswordProfileUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PasswordProfileViewModel(private val repository: PasswordProfileUseCase) :
    BaseViewModel2() {
    /**
     * Kept private; the screen sees only the read-only state below.
     */
    private val mutableState = MutableStateFlow(PasswordViewState())
    val state = mutableState.asStateFlow()

    fun setPassword(password: String) {
        viewModelScope.launch {
            mutableState.value =
                mutableState.value.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
            repository.setPassword(password).collect { result ->
                val error = result.exceptionOrNull()
                if (error == null) {
                    val response = result.getOrNull()!!
                    mutableState.value =
                        mutableState.value.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.SUCCESS,
                            message = response.message
                        )
                } else if (error is JalvatecException) {
                    // A JalvatecException already carries its own errorMessage, which becomes the
                    // screen message.
                    mutableState.value =
                        mutableState.value.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.FAILED,
                            message = error.errorMessage
                        )
                } else {
                    // Other errors are wrapped in a JalvatecException with code 0, so the
                    // message comes from errorMessage like the branch above.
                    mutableState.value =
                        mutableState.value.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.FAILED,
                            message = JalvatecException(
                                error.message ?: "",
                                0
                            ).errorMessage
                        )
                }
            }
        }
    }

}
