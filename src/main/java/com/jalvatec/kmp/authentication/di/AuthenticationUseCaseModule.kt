package com.jalvatec.kmp.authentication.di

import com.jalvatec.kmp.analytics.broker.domain.AnalyticsBroker
import com.jalvatec.kmp.authentication.otp.domain.login.OtpLoginUseCase
import com.jalvatec.kmp.authentication.otp.domain.login.OtpLoginUseCaseImpl
import com.jalvatec.kmp.authentication.password.domain.usecase.LoginPasswordUseCaseImpl
import com.jalvatec.kmp.authentication.password.domain.usecase.PasswordUseCase
import com.jalvatec.kmp.authentication.password.domain.usecase.SetPasswordUseCase
import com.jalvatec.kmp.authentication.password.domain.usecase.SetPasswordUseCaseImpl
import refreshtoken.RefreshTokenRepository
import otp.OtpRepository
import navigator.AuthNavigator
import navigator.AuthNavigatorImpl
import credentials.LoginRepository
import session.SessionRepository
import login.LoginUseCase
import login.LoginUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val authenticationUseCaseModule: Module =
    module {
        // Every binding here is a factory, so each injection gets a new use case instance and none
        // keeps state between callers.
        factory<LoginUseCase> { LoginUseCaseImpl(get<SessionRepository>()) }
        factory<OtpLoginUseCase> {
            // OTP and password login resolve the same RefreshTokenRepository and AnalyticsBroker
            // bindings, so changing either binding affects both login paths.
            OtpLoginUseCaseImpl(get<OtpRepository>(), get<RefreshTokenRepository>(), get<AnalyticsBroker>())
        }
        factory<AuthNavigator> { AuthNavigatorImpl(get<OtpRepository>()) }
        // Setting a password and password login both resolve LoginRepository.
        factory<SetPasswordUseCase> { SetPasswordUseCaseImpl(get<LoginRepository>()) }
        factory<PasswordUseCase> {
            LoginPasswordUseCaseImpl(get<LoginRepository>(), get<RefreshTokenRepository>(), get<AnalyticsBroker>())
        }
    }
