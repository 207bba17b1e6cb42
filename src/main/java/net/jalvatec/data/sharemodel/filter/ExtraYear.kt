/*
 * Groups two Int pairs, yearsServer and yearsSelected, with value equality supplied by the data
 * class.
 */
package net.jalvatec.data.sharemodel.filter

import androidx.annotation.Keep

@Keep
data class ExtraYear(
    val yearsServer: Pair<Int, Int>,
    val yearsSelected: Pair<Int, Int>,
)
