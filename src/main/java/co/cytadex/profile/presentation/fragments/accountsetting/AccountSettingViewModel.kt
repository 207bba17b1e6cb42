package co.cytadex.profile.presentation.fragments.accountsetting

import co.cytadex.base.BaseViewModel2
import co.cytadex.profile.presentation.state.AccountSettingViewState
import hr.AccountSettingRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import auth.AuthSession
import org.koin.core.component.inject
import pn.ChannelNameSource

class AccountSettingViewModel(
    private val accountRepository: AccountSettingRepository,
    private val userRepository: ChannelNameSource
) : BaseViewModel2() {

    private val settingsDependency: AuthSession by inject()

    /**
     * State starts from a default AccountSettingViewState; only this class writes it, and callers
     * get the read-only flow through state.
     */
    private val mutableState = MutableStateFlow(AccountSettingViewState())
    val state = mutableState.asStateFlow()
}
