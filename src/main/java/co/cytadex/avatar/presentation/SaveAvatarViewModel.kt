/*
 * Sends an avatar change together with the user's profile settings and tracks its progress in a
 * public MutableStateFlow. saveAvatar first sets LOADING, then collects the use case's flow into
 * SaveAvatarCollector, which writes the final status and token or message.
 */
package co.cytadex.avatar.presentation

import androidx.lifecycle.viewModelScope
import auth.AuthSession
import co.cytadex.avatar.presentation.state.SaveAvatarViewState
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import domain.AvatarUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import player.koin.KoinAccess
import player.koin.ScopedKoinAccess

class SaveAvatarViewModel(
    val repository: AvatarUseCase
) : BaseViewModel2() {
    /**
     * Resolved once on first access, from this object's Koin scope if it has one and otherwise
     * from the root scope.
     */
    val userLoginState: AuthSession by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val model: Any = this
        val scope = if (model is ScopedKoinAccess) model.scope else KoinAccess.requireKoin().scopeRegistry.rootScope
        scope.get(AuthSession::class, null, null)
    }
    /**
     * Public and mutable so SaveAvatarCollector can write it; views read stateFlow instead.
     */
    val state = MutableStateFlow(SaveAvatarViewState())
    val stateFlow = state.asStateFlow()

    fun saveAvatar(
        id: String,
        password: String?,
        name: String,
        autoPlay: Boolean,
        antiLogOut: Boolean,
        ageClassification: String,
        photo: String
    ) {
        // Each call starts its own coroutine, and earlier saves are neither cancelled nor merged.
        viewModelScope.launch {
            state.value = state.value.copy(
                isLoading = true,
                viewStatus = ViewStatus.LOADING
            )
            repository
                .saveAvatar(
                    id, password, name, autoPlay, antiLogOut,
                    ageClassification, photo
                )
                .collect(SaveAvatarCollector(this@SaveAvatarViewModel))
        }
    }
}
