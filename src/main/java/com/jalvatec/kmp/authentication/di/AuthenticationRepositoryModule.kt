package com.jalvatec.kmp.authentication.di

import com.jalvatec.kmp.authentication.signIn.data.SignInRepositoryImpl
import loginrepository.LoginRepository
import org.koin.dsl.module
import otprepository.OtpRepository
import otprepositoryimpl.OtpRepositoryImpl
import passwordrepositoryimpl.PasswordRepositoryImpl
import signinrepository.SignInRepository

val authenticationRepositoryModule = module {
    factory<SignInRepository> {
        SignInRepositoryImpl(
            get(),
        )
    }
    factory<OtpRepository> {
        OtpRepositoryImpl(
            get(),
        )
    }
    // LoginRepository is bound to PasswordRepositoryImpl. Each get() resolves the single
    // constructor dependency by type.
    factory<LoginRepository> {
        PasswordRepositoryImpl(
            get(),
        )
    }
}
