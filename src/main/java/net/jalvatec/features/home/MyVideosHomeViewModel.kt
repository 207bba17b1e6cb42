/*
 * Shows whether the user is logged in as a StateFlow of booleans, mapped from the session's
 * login-state flow.
 */
package net.jalvatec.features.home

import androidx.lifecycle.viewModelScope
import auth.AuthSession
import com.jalvatec.kmp.authCommon.data.model.UserState
import co.cytadex.base.BaseViewModel2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.inject

class MyVideosHomeViewModel: BaseViewModel2() {
    private val myVideosModel: AuthSession by inject()
    /**
     * With Lazily, collection begins at the first subscriber. Until the flow sends a value,
     * readers see isLoggedIn().
     */
    val loginState = myVideosModel.getLoginStateFlow()!!.map {
        (it as UserState).isLogin
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        myVideosModel.isLoggedIn()
    )
}
