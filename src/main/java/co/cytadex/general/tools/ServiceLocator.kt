package co.cytadex.general.tools

import co.cytadex.general.utils.UrlConfig

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ServiceLocator : KoinComponent {

    /**
     * Koin resolves this lazily on first access, so Koin must be started before then.
     */
    val config: UrlConfig by inject()
}
