package config

import player.koin.KoinAccess
import player.koin.ScopedKoinAccess
import melnenia.RemoveExpiredContinueWatchesUseCase

class MelneNiaServiceFactory(val manager: MelneNiaManager) :
    () -> RemoveExpiredContinueWatchesUseCase {

    /**
     * Called once through melneNiaServiceLazy. Koin's get throws if no definition is
     * registered in the chosen scope.
     */
    override fun invoke(): RemoveExpiredContinueWatchesUseCase {
        val component: Any = manager
        // If manager is ScopedKoinAccess, use its scope
        return if (component is ScopedKoinAccess) {
            component.scope.get<RemoveExpiredContinueWatchesUseCase>()
        } else {
            // Fallback to root scope
            val root = KoinAccess.KoinProvider.requireKoin().scopeRegistry.rootScope
            root.get<RemoveExpiredContinueWatchesUseCase>()
        }
    }
}
