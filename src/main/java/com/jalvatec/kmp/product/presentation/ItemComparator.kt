/*
 * Orders season tabs ascending by number, so season 1 comes before 3.
 */
package com.jalvatec.kmp.product.presentation

import app.viewstate.SeasonTabInfo

class ItemComparator : Comparator<SeasonTabInfo> {
    override fun compare(o1: SeasonTabInfo, o2: SeasonTabInfo): Int {
        return compareValues(o1.number, o2.number)
    }
}
