/*
 * Registers three Koin singletons, each built with one dependency resolved by get() from the
 * container.
 */
package di

import app.bridge.DelegateHolder
import app.bridge.FeatureFlagsProvider
import app.bridge.MeasurementWrapper
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {
    val module: Module = module {
        single { FeatureFlagsProvider(get()) }
        single { MeasurementWrapper(get()) }
        single { DelegateHolder(get()) }
    }
}
