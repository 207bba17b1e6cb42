/*
 * Koin definition for the Context singleton: it ignores the scope and parameters and returns the
 * Context held by the captured PlatformConfig.
 */
package com.jalvatec.kmp.data

import android.content.Context
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProvidePlatformInitializerInit1Lambda1(
    private val config: PlatformConfig,
) : Lambda<Context>(2),
    (Scope, ParametersHolder) -> Context {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Context = config.context
}
