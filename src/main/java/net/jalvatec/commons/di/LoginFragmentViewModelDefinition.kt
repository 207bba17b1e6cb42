package net.jalvatec.commons.di

import U9.LoginUseCase
import net.jalvatec.features.auth.phone.loginfragment.LoginFragmentViewModel
import org.koin.core.scope.Scope

/**
 * Builds LoginFragmentViewModel with only LoginUseCase from the scope; parameters are not read.
 */
class LoginFragmentViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> LoginFragmentViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LoginFragmentViewModel {
        return LoginFragmentViewModel(
            loginUseCase = scope.get<LoginUseCase>()
        )
    }
}
