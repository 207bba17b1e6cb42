/*
 * Parameter holder whose values come from the optional provider's holder, or an empty list when
 * there is no provider or it yields null. Lookups for the o0_2 class return r0_2.a(scope) instead
 * of stored values; every other class falls through to the parent lookup.
 */
package app.scope

import androidx.lifecycle.o0_2
import androidx.lifecycle.r0_2
import app.function.ZeroArgFunction
import app.lifecycle.ViewModelExtras
import kotlin.reflect.KClass

class ScopeViewModelStore(
    paramsProvider: ZeroArgFunction?,
    val scope: ViewModelExtras,
) : org.koin.core.parameter.ParametersHolder(
    (paramsProvider?.invoke() as org.koin.core.parameter.ParametersHolder?)?.values?.toMutableList() ?: mutableListOf(), 2
) {

    override fun <T> get(clazz: KClass<*>): T {
        if (clazz == o0_2::class) {
            return r0_2.a(scope) as T
        }

        return super.get(clazz)
    }

    override fun getOrNull(clazz: KClass<*>): Any? {
        if (clazz == o0_2::class) {
            return r0_2.a(scope)
        }

        return super.getOrNull(clazz)
    }
}
