/*
 * Registers one shared UserTokenStoreImpl in Koin that callers can request as UserTokenStore.
 */
package net.jalvatec.data.auth.userloginstate.di

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import usertoken.UserTokenStore
import usertoken.UserTokenStoreImpl

val userTokenManagerDataModule = module {
    // Koin creates it on first request, filling its constructor parameters from the container.
    singleOf(::UserTokenStoreImpl) { bind<UserTokenStore>() }
}
