/*
 * Gives Koin a factory that builds SetPasswordViewModel around one SetPasswordUseCase from the
 * scope.
 */
package net.jalvatec.commons.di

import com.jalvatec.kmp.authentication.password.domain.usecase.SetPasswordUseCase
import net.jalvatec.features.auth.password.setpasswordfragment.SetPasswordViewModel
import org.koin.core.scope.Scope

class SetPasswordViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> SetPasswordViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SetPasswordViewModel {
        // The parameters are ignored. If SetPasswordUseCase has no definition, scope.get throws
        // and no view model is returned.
        return SetPasswordViewModel(
            passwordUseCase = scope.get<SetPasswordUseCase>()
        )
    }
}
