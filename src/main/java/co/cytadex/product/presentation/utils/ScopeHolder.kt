package co.cytadex.product.presentation.utils

import co.cytadex.general.utils.UrlConfig

object ScopeHolder : p70.a_2 {

    /**
     * Resolved on first use; SYNCHRONIZED runs the lookup only once.
     */
    private val lazyService: UrlConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED)  {
        (if (this is p70.b_2) scope
        else (r().c as y70.b_2).d)
            .a(UrlConfig::class, null, null)
    }
}
