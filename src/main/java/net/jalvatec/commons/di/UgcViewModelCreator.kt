package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * StringResolver is resolved before SuspendCallback because arguments are evaluated in the order
 * written. A new UgcViewModel is returned as Any.
 */
class UgcViewModelCreator : Function2<Scope, ParametersHolder, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ParametersHolder): Any = co.cytadex.ugc.presentation.UgcViewModel(
        urlConverter = viewModelScope.get<callback.StringResolver>(callback.StringResolver::class, null, null),
        tokenSource = viewModelScope.get<callback.SuspendCallback>(callback.SuspendCallback::class, null, null),
    )
}
