package com.jalvatec.kmp.search.main.domain.usecase

// type selects the comparison: 0 by Pair.first, 1 by Map.Entry key, otherwise by the first int of an IntArray
class MultiTypeComparator(val type: Int) : Comparator<Any> {
    /**
     * Elements must match the chosen type or the casts throw ClassCastException. The IntArray
     * branch also needs at least one element.
     */
    override fun compare(o1: Any, o2: Any): Int = when (type) {
        0 -> compareValues((o1 as Pair<*, *>).first as Int?, (o2 as Pair<*, *>).first as Int?)
        1 -> compareValues(
            (o1 as Map.Entry<*, *>).key as String?,
            (o2 as Map.Entry<*, *>).key as String?
        )
        else -> (o1 as IntArray)[0] - (o2 as IntArray)[0]
    }
}
