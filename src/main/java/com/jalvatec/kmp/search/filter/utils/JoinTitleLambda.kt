/*
 * Maps a filter item to its title as a plain function value typed Any?.
 */
package com.jalvatec.kmp.search.filter.utils

import com.jalvatec.kmp.search.filter.domain.model.Filter

internal class JoinTitleLambda : Function1<Filter.Item<*>, Any?> {
    override fun invoke(filterItem: Filter.Item<*>): Any? {
        return filterItem.title
    }
}
