package com.jalvatec.kmp.authCommon.di

import app.auth.parse.TokenUserStateMapper
import app.auth2.UserStateProvider
import auth.AuthSession
import com.jalvatec.kmp.auth.domain.manager.UserLoginStateImpl
import org.koin.dsl.module

val authCommonModule = module {
    // One shared instance; its constructor arguments are resolved from the Koin graph.
    single<AuthSession> { UserLoginStateImpl(get(), get(), get()) }
    factory<UserStateProvider> { TokenUserStateMapper() }
}
