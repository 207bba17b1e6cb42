package co.cytadex.general.tools

import co.cytadex.general.utils.UrlConfig

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object ServiceLocator : KoinComponent {

    /**
     * Koin resolves this on each access, from the Koin that runs then, so Koin must be started before then.
     */
    val config: UrlConfig get() = get()
}
