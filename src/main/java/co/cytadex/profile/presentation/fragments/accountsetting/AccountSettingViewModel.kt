/*
 * Changes the user's name through accountRepository and publishes progress and outcome as an
 * AccountSettingViewState in a StateFlow. setUserName first marks the state as loading. For each
 * result the edit flow emits, it then either calls fetchName and posts SUCCESS with the response
 * message, or posts ERROR with the exception message.
 */
package co.cytadex.profile.presentation.fragments.accountsetting

import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.profile.presentation.state.AccountSettingViewState
import hr.AccountSettingRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import auth.AuthSession
import org.koin.core.component.inject
import sources.ChannelNameSource

class AccountSettingViewModel(
    private val accountRepository: AccountSettingRepository,
    private val userRepository: ChannelNameSource
) : BaseViewModel2() {

    val authSession: AuthSession by inject()

    /**
     * The mutable flow is public too; state exposes the same values read-only.
     */
    val accountSettingState = MutableStateFlow(AccountSettingViewState())
    val state = accountSettingState.asStateFlow()

    /** Saves the new name; the state tells the screen how it went, with the server's message. */
    fun setUserName(name: String) {
        viewModelScope.launch {
            accountSettingState.value = accountSettingState.value.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
            accountRepository.editUserName(name).collect { result ->
                result.onSuccess {
                    // the token is refreshed, so it carries the new name
                    userRepository.fetchName()
                    // A new state is built instead of copied, so every field not passed here,
                    // isLoading included, returns to its constructor default; the failure branch
                    // below does the same.
                    accountSettingState.value = AccountSettingViewState(viewStatus = ViewStatus.SUCCESS, message = it.message)
                }.onFailure {
                    accountSettingState.value = AccountSettingViewState(viewStatus = ViewStatus.ERROR, message = it.message)
                }
            }
        }
    }

    /**
     * Alias that starts exactly the same launch as setUserName.
     */
    fun updateUser(name: String) = setUserName(name)
}
