package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import parameters.ViewModelParams

/**
 * This mirrors SaveAvatarViewModelCreator but supplies GetAvatarUseCase, so each avatar ViewModel
 * gets its own use case.
 */
class GetAvatarViewModelCreator : Function2<Scope, ViewModelParams, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ViewModelParams): Any = co.cytadex.avatar.presentation.GetAvatarViewModel(
        getAvatarUseCase = viewModelScope.a<avatar.GetAvatarUseCase>(null, null, avatar.GetAvatarUseCase::class),
    )
}
