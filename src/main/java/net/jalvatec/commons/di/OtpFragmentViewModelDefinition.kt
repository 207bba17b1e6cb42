/*
 * Assembles OtpFragmentViewModel from an OTP requirement, the OTP login use case and a remote data
 * source, each looked up by type in the scope.
 */
package net.jalvatec.commons.di

import app.repository.RemoteDataSource
import com.jalvatec.kmp.authentication.otp.domain.login.LoginWithOtpUseCase
import net.jalvatec.features.auth.otp.otpfragment.OtpFragmentViewModel
import org.koin.core.scope.Scope
import otp.OtpRequirement

/**
 * Resolves the same RemoteDataSource type as the password definition; parameters are unused.
 */
class OtpFragmentViewModelDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> OtpFragmentViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): OtpFragmentViewModel {
        // Arguments resolve in order, so if OtpRequirement has no definition, construction stops
        // and the later lookups never run.
        return OtpFragmentViewModel(
            requirement = scope.get<OtpRequirement>(),
            loginUseCase = scope.get<LoginWithOtpUseCase>(),
            resendUseCase = scope.get<RemoteDataSource>()
        )
    }
}
