package player.koin

import a80.a_2

/**
 * Adds a scope getter; getKoin keeps the default global lookup.
 */
interface ScopedKoinAccess : KoinAccess {
    fun getScope(): a_2
}
