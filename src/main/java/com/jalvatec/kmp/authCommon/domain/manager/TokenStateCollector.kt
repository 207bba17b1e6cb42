/*
 * Turns each emitted refresh token into a UserState through the login state's preferences and
 * forwards it to the wrapped collector. A null token yields a default UserState.
 */
package com.jalvatec.kmp.authCommon.domain.manager

import app.auth.RefreshTokenPreference as AuthToken
import com.jalvatec.kmp.auth.domain.manager.UserLoginStateImpl
import com.jalvatec.kmp.authCommon.data.model.UserState
import kotlinx.coroutines.flow.FlowCollector

class TokenStateCollector(
    private val collector: FlowCollector<UserState>,
    private val loginState: UserLoginStateImpl,
) : FlowCollector<AuthToken?> {
    override suspend fun emit(value: AuthToken?) {
        val rawToken = value?.token
        // Strip the "Bearer" prefix before parsing the token into a user state
        val token = if (rawToken != null) {
            // For "Bearer abc" the split gives "" and " abc", so "abc" is parsed. A token without
            // the prefix is passed whole.
            loginState.preferences.fetchUserState(rawToken.split("Bearer").last().trim())
        } else {
            UserState()
        }
        collector.emit(token)
    }
}
