/*
 * Koin definition for the OsType singleton: it returns the constant OsType.ANDROID whatever scope
 * or parameters Koin passes in.
 */
package com.jalvatec.kmp.data

import com.jalvatec.kmp.network.OsType
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProvidePlatformInitializerInit1Lambda2(
    private val config: PlatformConfig,
) : Lambda<OsType>(2),
    (Scope, ParametersHolder) -> OsType {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): OsType = OsType.ANDROID
}
