package net.jalvatec.commons.di

import O9.AuthNavigator
import com.jalvatec.kmp.authentication.password.domain.usecase.PasswordUseCase
import net.jalvatec.features.auth.password.passwordfragment.PasswordFragmentViewModel
import org.koin.core.scope.Scope

class PasswordFragmentViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> PasswordFragmentViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): PasswordFragmentViewModel {
        // mobile is the String bound in the scope, not a value read from parameters. Without a
        // String binding, get throws.
        return PasswordFragmentViewModel(
            mobile = scope.get<String>(),
            passwordUseCase = scope.get<PasswordUseCase>(),
            navigator = scope.get<AuthNavigator>()
        )
    }
}
