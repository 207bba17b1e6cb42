/*
 * Holds the session screen's state and starts the two session requests. Each request first marks
 * the state as loading and then collects the use case's flow with a collector. That collector
 * writes the final state back into mutableState.
 */
package co.cytadex.profile.presentation.fragments.session

import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.profile.presentation.state.SessionViewState
import com.jalvatec.kmp.session.domain.usecase.SessionsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class SessionViewModel(val sessionUseCase: SessionsUseCase) : BaseViewModel2() {
    /**
     * Public so the collectors can replace the value. Each update copies the previous state.
     */
    val mutableState = MutableStateFlow(SessionViewState())
    val state: StateFlow<SessionViewState?> = mutableState.asStateFlow()

    fun getSessionList() {
        viewModelScope.launch {
            // Setting LOADING before collecting lets the fragment show the spinner. The collector
            // is what clears isLoading again.
            mutableState.value =
                mutableState.value.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
            sessionUseCase.listSessions().collect(SessionListCollector(this@SessionViewModel))
        }
    }

    fun closeAllOtherSession() {
        viewModelScope.launch {
            mutableState.value =
                mutableState.value.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
            // Reuses the same state, so a success keeps the current sessionList and only adds
            // isClosed.
            sessionUseCase.closeSession().collect( CloseSessionCollector(this@SessionViewModel))
        }
    }


}
