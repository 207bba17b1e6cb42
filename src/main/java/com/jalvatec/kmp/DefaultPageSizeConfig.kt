/*
 * Supplies page sizes by reading AppDispatchers afresh on every property access.
 */
package com.jalvatec.kmp

class DefaultPageSizeConfig : PageSizeConfig {
    override val pageSize: Int
        get() = AppDispatchers.pageSize()

    override val maxPageSize: Int
        get() = AppDispatchers.maxPageSize()
}
