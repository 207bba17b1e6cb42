/*
 * Holds a lazily resolved UrlConfig, fetched from Koin on first access.
 */
package co.cytadex.product.presentation.utils

import co.cytadex.general.utils.UrlConfig

object ScopeHolder : org.koin.core.component.KoinComponent {

    /**
     * The lookup uses the object's own scope when it is a KoinScopeComponent, and Koin's root
     * scope otherwise.
     */
    private val lazyService: UrlConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED)  {
        (if (this is org.koin.core.component.KoinScopeComponent) scope
        else (getKoin().scopeRegistry as org.koin.core.registry.ScopeRegistry).rootScope)
            .get(UrlConfig::class, null, null)
    }
}
