package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * This mirrors SaveAvatarViewModelCreator but supplies AvatarRepository, so each avatar ViewModel
 * gets its own dependency.
 */
class GetAvatarViewModelCreator : Function2<Scope, ParametersHolder, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ParametersHolder): Any = co.cytadex.avatar.presentation.GetAvatarViewModel(
        repository = viewModelScope.get<domain.AvatarRepository>(domain.AvatarRepository::class, null, null),
    )
}
