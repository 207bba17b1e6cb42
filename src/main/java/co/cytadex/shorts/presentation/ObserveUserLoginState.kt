/*
 * Feeds login states from the favorites provider to LoginStateCollector, and collects nothing when
 * the provider returns no flow.
 */
package co.cytadex.shorts.presentation

import com.jalvatec.kmp.authCommon.data.model.UserState
import kotlinx.coroutines.flow.filterIsInstance

internal suspend fun ShortsViewModel.observeUserLoginState() {
    favoriteStateProvider.getLoginStateFlow()?.filterIsInstance<UserState>()
        ?.collect(LoginStateCollector(this))
}
