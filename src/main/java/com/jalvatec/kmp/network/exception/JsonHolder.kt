package com.jalvatec.kmp.network.exception

import kotlin.LazyThreadSafetyMode

internal object JsonHolder : p70.a_2 {
    // Resolved once from the component's own scope, or from the root scope otherwise
    val json: zz.a_2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // SYNCHRONIZED makes concurrent first reads resolve the instance only once.
        val component: Any = this
        (if (component is p70.b_2) component.scope else (r().c as y70.b_2).d)
            .a<zz.a_2>(zz.a_2::class, null, null)
    }
}
