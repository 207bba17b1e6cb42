/*
 * Binds authentication-related interfaces to implementations through Koin factories, so every
 * injection builds a new instance.
 */
package com.jalvatec.kmp.authentication.di

import analytics.nsm2.NsmEventMapper
import auth.AuthRepository
import auth.password.PasswordRepositoryImpl
import auth2.PasswordRepository
import com.jalvatec.kmp.authentication.signIn.data.SignInRepositoryAdapter
import org.koin.dsl.module
import otpdata.OtpRepositoryImpl

val authenticationRepositoryModule = module {
    // The NsmEventMapper binding is satisfied by SignInRepositoryAdapter, with its one argument
    // resolved by type.
    factory<NsmEventMapper> {
        SignInRepositoryAdapter(
            get(),
        )
    }
    // Injecting AuthRepository yields the OTP repository implementation.
    factory<AuthRepository> {
        OtpRepositoryImpl(
            get(),
        )
    }
    // PasswordRepository is bound to PasswordRepositoryImpl. Each get() resolves the single
    // constructor dependency by type.
    factory<PasswordRepository> {
        PasswordRepositoryImpl(
            get(),
        )
    }
}
