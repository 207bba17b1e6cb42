package co.cytadex.profile.presentation.fragments.accountsetting

import co.cytadex.base.BaseFragment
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

        // Only view statuses past the first two leave the screen.
        val ordinal = value.viewStatus.ordinal
        // This relies on declaration order, so reordering the status enum changes which statuses
        // leave.
        if (ordinal != 0 && ordinal != 1) BaseFragment.resetBackPressState(fragment)
    }
}
