package co.cytadex.product.presentation.utils

import co.cytadex.general.utils.UrlConfig

object ScopeHolder : p70.a_2 {

    /**
     * Resolved on first use; SYNCHRONIZED runs the lookup only once.
     */
    private val lazyService: UrlConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED)  {
        (if (this is org.koin.core.component.KoinScopeComponent) scope
        else (r().c as org.koin.core.registry.ScopeRegistry).d)
            .a(UrlConfig::class, null, null)
    }
}
