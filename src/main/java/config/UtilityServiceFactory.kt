/*
 * Supplies MelneNiaConfigProvider to utilityConfigLazy. It resolves from the manager's scope when
 * the manager is ScopedKoinAccess, and otherwise from the root scope. Koin's get throws if no
 * matching definition exists.
 */
package config

import player.koin.KoinAccess
import player.koin.ScopedKoinAccess
import utility.MelneNiaConfigProvider

class UtilityServiceFactory(val manager: MelneNiaManager) :
    () -> MelneNiaConfigProvider {

    override fun invoke(): MelneNiaConfigProvider {
        val component: Any = manager
        // If manager is ScopedKoinAccess, use its scope
        return if (component is ScopedKoinAccess) {
            component.scope.get<MelneNiaConfigProvider>()
        } else {
            // Fallback to root scope
            val root = KoinAccess.KoinProvider.requireKoin().scopeRegistry.rootScope
            root.get<MelneNiaConfigProvider>()
        }
    }
}
