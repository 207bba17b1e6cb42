/*
 * Registers the user token use case, token manager and login-state manager as Koin singletons,
 * each bound to its interface, so every resolver of that interface shares one instance.
 */
package net.jalvatec.domain.auth.userloginstate.di

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import usertoken.UserLoginStateManager
import usertoken.UserTokenManager
import usertoken.UserTokenUseCase
import usertokenimpl.UserLoginStateManagerImpl
import usertokenimpl.UserTokenManagerImpl
import usertokenimpl.UserTokenUseCaseImpl

val userTokenManagerDomainModule = module {
    // singleOf fills the constructor's parameters from the container.
    singleOf(::UserTokenUseCaseImpl) { bind<UserTokenUseCase>() }

    singleOf(::UserTokenManagerImpl) { bind<UserTokenManager>() }

    singleOf(::UserLoginStateManagerImpl) { bind<UserLoginStateManager>() }
}
