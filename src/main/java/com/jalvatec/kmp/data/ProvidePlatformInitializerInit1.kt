/*
 * When invoked with a Koin Module, registers singletons for Context and OsType, and both
 * definitions capture the same PlatformConfig.
 */
package com.jalvatec.kmp.data

import android.content.Context
import com.jalvatec.kmp.network.OsType
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module

internal class ProvidePlatformInitializerInit1(
    private val config: PlatformConfig,
) : Lambda<Unit>(1),
    (Module) -> Unit {
    override fun invoke(module: Module) {
        // Because this is a single definition, Koin builds the value once and reuses it for every
        // later lookup.
        module.single<Context>(definition = ProvidePlatformInitializerInit1Lambda1(config))
        module.single<OsType>(definition = ProvidePlatformInitializerInit1Lambda2(config))
    }
}
