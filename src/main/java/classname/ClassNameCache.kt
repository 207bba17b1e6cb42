/*
 * Memoizes the JVM class name for each KClass in a process-wide concurrent map, filling each entry
 * on first lookup.
 */
package classname

import kotlin.reflect.KClass
import java.util.concurrent.ConcurrentHashMap

@JvmField
val classNameCache = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.getClassName(): String {
    var name = classNameCache[this]
    if (name == null) {
        name = this.java.name
        classNameCache[this] = name
    }
    return name
}
