/*
 * Runs logout through the use case and exposes the progress as read-only view state. Each logout()
 * call sets loading and then collects the use case flow with a LogoutStateCollector. The collector
 * then sets the final status.
 */
package co.cytadex.profile.presentation

import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.profile.presentation.state.LogoutViewState
import logout.LogOutUseCase as LogoutUseCase
import logout.LogOutUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LogoutViewModel (
    private val logoutUseCase: LogOutUseCase,
    private val dependency: LogoutUseCase
) : BaseViewModel2() {

    /**
     * This is internal so that LogoutStateCollector, in the same module, can write to it. Outside
     * code only sees the read-only state.
     */
    internal val mutableState = MutableStateFlow(LogoutViewState())
    val state = mutableState.asStateFlow()

    fun logout() {
        viewModelScope.launch {
            // Loading is set before collecting, so observers see LOADING until the collector
            // writes SUCCESS or FAILED.
            mutableState.value = mutableState.value.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
            logoutUseCase().collect(LogoutStateCollector(this@LogoutViewModel))
        }
    }
}
