/*
 * Builds PasswordFragmentViewModel for Koin from a phone string, the password login use case and a
 * remote data source.
 */
package net.jalvatec.commons.di

import app.repository.RemoteDataSource
import com.jalvatec.kmp.authentication.password.domain.usecase.LoginPasswordUseCase
import net.jalvatec.features.auth.password.passwordfragment.PasswordFragmentViewModel
import org.koin.core.scope.Scope

class PasswordFragmentViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> PasswordFragmentViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): PasswordFragmentViewModel {
        // phone comes from scope.get<String>() rather than from the parameters, so it is whatever
        // String the scope binds, the same lookup LoginSessionViewModelDefinition uses for source.
        return PasswordFragmentViewModel(
            phone = scope.get<String>(),
            loginUseCase = scope.get<LoginPasswordUseCase>(),
            otpUseCase = scope.get<RemoteDataSource>()
        )
    }
}
