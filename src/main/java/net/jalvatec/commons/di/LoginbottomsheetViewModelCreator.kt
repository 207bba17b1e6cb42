package net.jalvatec.commons.di

import org.koin.core.scope.Scope
import parameters.ViewModelParams

/**
 * The constructor parameter is named requestUseCase, but it is filled from the auth.LoginUseCase
 * binding.
 */
class LoginbottomsheetViewModelCreator : Function2<Scope, ViewModelParams, Any> {
    // Each dependency is resolved from the scope by type, without qualifier or parameters.
    override fun invoke(viewModelScope: Scope, viewModelParameters: ViewModelParams): Any = net.jalvatec.features.auth.phone.loginbottomsheet.LoginbottomsheetViewModel(
        requestUseCase = viewModelScope.a(null, null, auth.LoginUseCase::class),
    )
}
