package net.jalvatec.commons.di

import content.EditorialFlowSource
import net.jalvatec.features.auth.phone.loginfragment.LoginFragmentViewModel
import org.koin.core.scope.Scope

/**
 * Builds LoginFragmentViewModel with only EditorialFlowSource from the scope; parameters are not read.
 */
class LoginFragmentViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> LoginFragmentViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LoginFragmentViewModel {
        return LoginFragmentViewModel(
            repository = scope.get<EditorialFlowSource>()
        )
    }
}
