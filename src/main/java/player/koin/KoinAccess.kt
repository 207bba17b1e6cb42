package player.koin

import app.settings.GlobalSettings
import k40.c_2

interface KoinAccess {
    fun getKoin(): c_2 = KoinProvider.requireKoin()

    companion object KoinProvider {
        // Throws IllegalStateException while the global settings are still null.
        fun requireKoin(): c_2 =
            GlobalSettings.settings
                ?: error("KoinApplication has not been started")
    }
}
