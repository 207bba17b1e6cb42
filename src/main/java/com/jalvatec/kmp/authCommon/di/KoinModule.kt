package com.jalvatec.kmp.authCommon.di

import com.jalvatec.kmp.authCommon.domain.manager.UserLoginState
import com.jalvatec.kmp.authCommon.domain.manager.UserLoginStateImpl
import org.koin.dsl.module

val authCommonModule = module {
    // One shared instance; both constructor arguments are resolved from the Koin graph.
    single<UserLoginState> { UserLoginStateImpl(get(), get()) }
}
