package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a new TagByIdViewModel on each call from its single dependency and returns it as Any.
 */
class TagByIdViewModelCreator : Function2<Scope, ParametersHolder, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ParametersHolder): Any = co.cytadex.television.presentation.fragments.tagbyid.TagByIdViewModel(
        useCase = viewModelScope.get(com.jalvatec.kmp.channel.tag.domain.usecase.GetTagByIdUseCase::class, null, null),
    )
}
