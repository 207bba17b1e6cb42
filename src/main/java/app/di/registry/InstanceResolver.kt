/*
 * Looks up a Koin instance factory by a composed string key and asks it for an instance within the
 * given resolution context.
 */
package app.di.registry

import org.koin.core.Koin
import org.koin.core.instance.ResolutionContext
import app.type.ValueHolder
import classname.getClassName
import kotlin.reflect.KClass
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.error.InstanceCreationException

class InstanceResolver(val koin: Koin) {
    // Keyed by the composed key class:qualifier:scope.
    val factories = ConcurrentHashMap<String, org.koin.core.instance.InstanceFactory<*>>()
    val scopes    = ConcurrentHashMap<String, Any>()

    @Throws(InstanceCreationException::class)
    fun <T> resolve(
        qualifier:      ValueHolder?,
        clazz:          KClass<*>,
        scopeQualifier: ValueHolder,
        context:        ResolutionContext,
    ): T? {
        // A null qualifier leaves the middle segment empty, so class Foo with no qualifier gives
        // "Foo::" followed by the scope qualifier's string form.
        val key     = "${clazz.getClassName()}:${qualifier?.value.orEmpty()}:$scopeQualifier"

        val factory = factories[key]
        val instance = factory?.get(context)

        // Yields null when no factory is registered under the key.
        return instance as? T
    }
}
