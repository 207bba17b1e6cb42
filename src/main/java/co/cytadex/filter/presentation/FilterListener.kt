package co.cytadex.filter.presentation

import com.jalvatec.kmp.search.filter.domain.model.Filter

/** A tap on a chip of the filter sheet's list. */
fun interface FilterListener {
    fun onClickFilter(item: Filter.Item<*>)
}
