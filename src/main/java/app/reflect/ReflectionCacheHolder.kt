/*
 * Holds a mutable slot, null at first, for a pair of optional reflected methods.
 */
package app.reflect

import java.lang.reflect.Method

object ReflectionCacheHolder {
    var cache: CachedMethods? = null

    class CachedMethods(
        val firstMethod: Method?,
        val secondMethod: Method?,
    )
}
