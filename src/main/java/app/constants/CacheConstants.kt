/*
 * Holds a zero starting-value constant and a private concurrent map.
 */
package app.constants

import java.util.concurrent.ConcurrentHashMap

internal object CacheConstants {
    const val INITIAL_VALUE = 0

    private val cache = ConcurrentHashMap<Any, Any>()
}
