/*
 * Provides coroutine dispatchers under qualifier names and includes the authentication modules, so
 * loading this one module registers all of them.
 */
package com.jalvatec.kmp.authentication.di

import net.jalvatec.common.dispatchers.TWDispatchers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module

val koinModule =
    module {
        // IO and Default share the CoroutineDispatcher type, so only the qualifier tells them
        // apart.
        single<CoroutineDispatcher>(named(TWDispatchers.IO)) { Dispatchers.IO }
        single<CoroutineDispatcher>(named(TWDispatchers.Default)) { Dispatchers.Default }
        single<MainCoroutineDispatcher>(named(TWDispatchers.Main)) { Dispatchers.Main }

        factory {
            // CoroutineScope() adds its own Job, so each resolved scope can be cancelled
            // independently.
            CoroutineScope(this.get<MainCoroutineDispatcher>(named(TWDispatchers.Main)))
        }

        includes(authenticationDataSourceModule)
        includes(authenticationRepositoryModule)
        includes(authenticationUseCaseModule)
    }
