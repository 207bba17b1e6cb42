package filterstate

import com.jalvatec.kmp.search.filter.domain.model.Filter

/** The filters the user picked on the search screen. */
data class FilterSelection(val items: List<Filter.Item<*>> = emptyList())
