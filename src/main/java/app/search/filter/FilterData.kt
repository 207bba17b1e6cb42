/*
 * Wraps a list of filter items, empty by default; toString prints it as Data.
 */
package app.search.filter

import com.jalvatec.kmp.search.filter.domain.model.Filter

data class FilterData(val list: List<Filter.Item<*>> = emptyList()) {
    override fun toString(): String {
        return "Data(list=$list)"
    }
}
