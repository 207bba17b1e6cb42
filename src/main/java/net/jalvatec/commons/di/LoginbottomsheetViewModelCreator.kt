package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The constructor parameter is named sendCodeUseCase, but it is filled from the EditorialFlowSource
 * binding.
 */
class LoginbottomsheetViewModelCreator : Function2<Scope, ParametersHolder, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ParametersHolder): Any = net.jalvatec.features.auth.phone.loginbottomsheet.LoginbottomsheetViewModel(
        sendCodeUseCase = viewModelScope.get(content.EditorialFlowSource::class, null, null),
    )
}
