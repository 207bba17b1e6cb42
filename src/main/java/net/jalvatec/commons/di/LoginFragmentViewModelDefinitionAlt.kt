/*
 * Gives Koin a second factory for the login fragment view model, resolving one EditorialFlowSource
 * and passing it as repository.
 */
package net.jalvatec.commons.di

import content.EditorialFlowSource
import net.jalvatec.features.auth.phone.loginfragment.LoginFragmentViewModel
import org.koin.core.scope.Scope

/**
 * Second Koin definition for [LoginFragmentViewModel], built the same way as
 * [LoginFragmentViewModelDefinition].
 */
class LoginFragmentViewModelDefinitionAlt : (Scope, org.koin.core.parameter.ParametersHolder) -> LoginFragmentViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LoginFragmentViewModel {
        // Both definitions resolve the same type, so any change to the EditorialFlowSource
        // definition reaches both equally.
        return LoginFragmentViewModel(
            repository = scope.get<EditorialFlowSource>()
        )
    }
}
