package co.cytadex.profile.presentation.fragments.accountsetting

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.profile.presentation.state.LogoutViewState
import app.profile.ui.setAccountSettingLogoutState
import kotlinx.coroutines.flow.FlowCollector

class LogoutStateCollector(
    private val fragment: AccountSettingFragment
) : FlowCollector<LogoutViewState> {
    /**
     * The loading flag is applied on every emission, before the status decides whether to leave.
     */
    override suspend fun emit(value: LogoutViewState) {
        fragment.setAccountSettingLogoutState(value.isLoading)

        // Only the statuses past the start and the loading (success, failure) leave the screen.
        val status = value.viewStatus
        if (status != ViewStatus.INITIAL && status != ViewStatus.LOADING) fragment.resetBackPressState()
    }
}
