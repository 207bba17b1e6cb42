/*
 * Holds one APIs instance taken from Koin, resolved on first access and reused afterwards.
 */
package network2

import com.jalvatec.kmp.network.APIs
import player.koin.KoinAccess
import player.koin.ScopedKoinAccess

object ApiProvider : KoinAccess {
    /**
     * SYNCHRONIZED makes concurrent first reads resolve APIs only once.
     */
    private val apisLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: Any = this
        val scope = if (component is ScopedKoinAccess) component.scope else getKoin().scopeRegistry.rootScope
        scope.get<APIs>()
    }
    val apis: APIs
        get() = apisLazy.value
}
