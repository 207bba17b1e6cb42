/*
 * Registers the IO, Default and Main coroutine dispatchers as Koin singletons, each under its own
 * named qualifier, so consumers can inject one by name.
 */
package com.jalvatec.kmp.data.di

import net.jalvatec.common.dispatchers.TWDispatchers
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module

val sharedDispatcherModule = module {
    single(named(TWDispatchers.IO)) { Dispatchers.IO }
    single(named(TWDispatchers.Default)) { Dispatchers.Default }
    single(named(TWDispatchers.Main)) { Dispatchers.Main }
}
