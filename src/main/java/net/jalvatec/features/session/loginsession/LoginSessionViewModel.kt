/*
 * Holds the session list and the state of one login or close-all request as two StateFlows that
 * LoginSessionFragment collects. The list is fetched once when the view model is built. Each
 * request moves its state from LOADING to SUCCESS or ERROR, and resetStates puts both statuses
 * back to INITIAL. Every update copies the current value, so fields set elsewhere, such as the
 * bottom-sheet flag, survive later changes.
 */
package net.jalvatec.features.session.loginsession

import androidx.lifecycle.viewModelScope
import auth.AuthSession
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.session.domain.usecase.GetLoginSessionsUseCase
import com.jalvatec.kmp.session.domain.usecase.LoginFromSessionUseCase
import com.jalvatec.kmp.session.domain.usecase.SessionsFlowProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mapper.DefaultStateHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session.viewstate.SessionLoginViewState
import app.session.viewstate.SessionViewState
import app.session.repository.SessionRepository

/**
 * loginFromSession calls closeSessionUseCase with a session id; closeAllSession closes every
 * session through the session repository.
 */
class LoginSessionViewModel(
    source: String,
    val getSessionsUseCase: GetLoginSessionsUseCase,
    val loginWithSessionUseCase: SessionsFlowProvider,
    val closeSessionUseCase: LoginFromSessionUseCase,
    val sessionUiMapper: DefaultStateHolder
) : KoinComponent, BaseViewModel2() {
    val deviceInfoProvider: AuthSession by inject()
    val sessionRepository: SessionRepository by inject()
    /**
     * Read once, at construction.
     */
    val deviceId: String = deviceInfoProvider.getDeviceId()

    /**
     * Mutable and public: the fragment and SessionSelectListener read its value directly.
     */
    val sessionsState = MutableStateFlow(SessionViewState())
    val sessionsFlow = sessionsState.asStateFlow()

    val _loginState = MutableStateFlow(SessionLoginViewState())
    val loginFlow = _loginState.asStateFlow()

    init {
        getSessions()

        // The flag is merged into whatever state getSessions has set so far; with source
        // "bottom_sheet" the state may already be LOADING, and the later SUCCESS copy keeps the
        // flag true.
        if (source == "bottom_sheet")
            sessionsState.value = sessionsState.value.copy(isLoginFromBottomSheet = true)
    }

    fun getSessions() {
        viewModelScope.launch {
            sessionsState.value = sessionsState.value.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
            try {
                // Only the first emission is used; a failed result is thrown and ends up as ERROR.
                val sessionList = getSessionsUseCase().first().getOrThrow()
                sessionsState.value = sessionsState.value.copy(
                    isLoading = false,
                    viewStatus = ViewStatus.SUCCESS,
                    sessionList = sessionList
                )
            } catch (e: CancellationException) {
                // CancellationException is itself an Exception, so it is caught first and
                // rethrown, letting viewModelScope cancellation end the coroutine instead of
                // recording ERROR.
                throw e
            } catch (e: Exception) {
                // The previous list stays in place and no message is kept.
                sessionsState.value = sessionsState.value.copy(isLoading = false, viewStatus = ViewStatus.ERROR)
            }
        }
    }

    fun loginFromSession(jwtId: String) {
        viewModelScope.launch {
            _loginState.value = _loginState.value.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
            try {
                closeSessionUseCase.loginFromSession(jwtId).first().getOrThrow()
                _loginState.value = _loginState.value.copy(isLoading = false, viewStatus = ViewStatus.SUCCESS)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The message stays in the state until a later error replaces it, because
                // resetStates and the success copies leave it alone.
                _loginState.value = _loginState.value.copy(
                    isLoading = false,
                    viewStatus = ViewStatus.ERROR,
                    message = e.message
                )
            }
        }
    }

    fun closeAllSession() {
        viewModelScope.launch {
            // This shares _loginState with loginFromSession, so the fragment handles a close-all
            // result exactly like a login result.
            _loginState.value = _loginState.value.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
            try {
                sessionRepository.closeAllSessions().first().getOrThrow()
                _loginState.value = _loginState.value.copy(isLoading = false, viewStatus = ViewStatus.SUCCESS)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _loginState.value = _loginState.value.copy(
                    isLoading = false,
                    viewStatus = ViewStatus.ERROR,
                    message = e.message
                )
            }
        }
    }

    fun resetStates() {
        // Only viewStatus changes; isLoading, the list and any message keep their values.
        sessionsState.value = sessionsState.value.copy(viewStatus = ViewStatus.INITIAL)
        _loginState.value = _loginState.value.copy(viewStatus = ViewStatus.INITIAL)
    }

}
