package player.koin

import app.settings.GlobalSettings
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
interface KoinAccess {
    fun getKoin(): Koin = KoinProvider.requireKoin()

    companion object KoinProvider {
        // The global settings when set, else the started application's Koin (KoinComponent's); throws
        // IllegalStateException while Koin is not started.
        fun requireKoin(): Koin =
            GlobalSettings.settings
                ?: GlobalContext.get()
    }
}
