package player.koin

import app.settings.GlobalSettings
import org.koin.core.Koin
interface KoinAccess {
    fun getKoin(): Koin = KoinProvider.requireKoin()

    companion object KoinProvider {
        // Throws IllegalStateException while the global settings are still null.
        fun requireKoin(): Koin =
            GlobalSettings.settings
                ?: error("KoinApplication has not been started")
    }
}
