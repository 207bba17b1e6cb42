package com.jalvatec.kmp.network.exception

import kotlin.LazyThreadSafetyMode

internal object JsonHolder : p70.a_2 {
    // Resolved once from the component's own scope, or from the root scope otherwise
    val json: zz.a_2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // SYNCHRONIZED makes concurrent first reads resolve the instance only once.
        val component: Any = this
        (if (component is org.koin.core.component.KoinScopeComponent) component.scope else (r().c as org.koin.core.registry.ScopeRegistry).d)
            .a<zz.a_2>(zz.a_2::class, null, null)
    }
}
