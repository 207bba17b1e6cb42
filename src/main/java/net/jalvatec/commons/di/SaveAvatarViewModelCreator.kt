package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a new SaveAvatarViewModel on each invoke. The result is typed Any, so callers must cast
 * it.
 */
class SaveAvatarViewModelCreator : Function2<Scope, ParametersHolder, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ParametersHolder): Any = co.cytadex.avatar.presentation.SaveAvatarViewModel(
        repository = viewModelScope.get<domain.AvatarUseCase>(domain.AvatarUseCase::class, null, null),
    )
}
