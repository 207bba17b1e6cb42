/*
 * Collects Koin instance factories under string keys, along with child registries. Equality rests
 * on a random UUID made for each instance.
 */
package registry

import classname.getClassName
import app.type.ValueHolder
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
class ModuleRegistry {

    /**
     * Equality and hashCode use only this value, so registries compare equal only when they share
     * it.
     */
    val uuid: String = Uuid.random().toString()
    val modules: LinkedHashSet<org.koin.core.instance.SingleInstanceFactory<*>> = LinkedHashSet()
    val bindings: LinkedHashMap<String, org.koin.core.instance.InstanceFactory<*>> = LinkedHashMap()
    val interceptors: LinkedHashSet<ValueHolder> = LinkedHashSet()
    val children: ArrayList<ModuleRegistry> = ArrayList()

    fun addChildren(vararg modules: ModuleRegistry) {
        children.addAll(modules)
    }

    fun register(instanceFactory: org.koin.core.instance.InstanceFactory<*>) {
        // The key joins the type's class name, the qualifier value (empty if none) and the scope
        // qualifier with colons; registering the same key again replaces the earlier factory but
        // keeps its original position.
        val key = with(instanceFactory.beanDefinition) {
            "${primaryType.getClassName()}:${qualifier?.value.orEmpty()}:$scopeQualifier"
        }
        bindings[key] = instanceFactory
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModuleRegistry) return false

        return uuid == other.uuid
    }

    override fun hashCode(): Int = uuid.hashCode()
}
