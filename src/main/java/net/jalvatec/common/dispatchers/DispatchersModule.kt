package net.jalvatec.common.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.core.module.Module

/**
 * Koin Module for Thread Dispatchers
 */
val dispatcherModule: Module = module {
    // Both definitions bind CoroutineDispatcher, so only the qualifier tells them apart where they are injected.
    single<CoroutineDispatcher>(named(TWDispatchers.IO)) { Dispatchers.IO }
    single<CoroutineDispatcher>(named(TWDispatchers.Default)) { Dispatchers.Default }
}
