package net.jalvatec.commons.di

import O9.AuthNavigator
import com.jalvatec.kmp.authentication.otp.domain.login.OtpLoginUseCase
import net.jalvatec.features.auth.otp.otpfragment.OtpFragmentViewModel
import org.koin.core.scope.Scope
import pd.OtpUseCase

/**
 * Resolves the same AuthNavigator type as the password definition; parameters are unused.
 */
class OtpFragmentViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> OtpFragmentViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): OtpFragmentViewModel {
        return OtpFragmentViewModel(
            otpUseCase = scope.get<OtpUseCase>(),
            otpLoginUseCase = scope.get<OtpLoginUseCase>(),
            navigator = scope.get<AuthNavigator>()
        )
    }
}
